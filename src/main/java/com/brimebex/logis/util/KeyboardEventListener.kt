package com.brimebex.logis.util

import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.brimebex.logis.extensions.getRootView
import com.brimebex.logis.extensions.isKeyboardOpen

/**
 * Registers itself on creation: calls back with the new state each time the soft keyboard opens or
 * closes, until the activity is destroyed.
 */
class KeyboardEventListener(
    private val activity: AppCompatActivity,
    private val callback: (isOpen: Boolean) -> Unit
) {
    private var lastState: Boolean = activity.isKeyboardOpen()

    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val isOpen = activity.isKeyboardOpen()
        if (isOpen != lastState) {
            lastState = isOpen
            callback(isOpen)
        }
    }

    init {
        activity.getRootView().viewTreeObserver.addOnGlobalLayoutListener(listener)
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                activity.getRootView().viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        })
    }
}
