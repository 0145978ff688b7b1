/*
 * Key listener for a row of code fields. When Delete is pressed in an empty field, it clears the
 * previous field and moves focus there. Enter is consumed, and other keys pass through.
 */
package com.brimebex.logis.widgets

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.brimebex.logis.R

class GenericKeyEvent(private val currentView: EditText, private val previousView: EditText?) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event!!.getAction() == KeyEvent.ACTION_DOWN) {
            // The field with id etCodeFour is excluded from moving back.
            if (keyCode == KeyEvent.KEYCODE_DEL && this.currentView.id != R.id.etCodeFour) {
                if (this.currentView.text.isEmpty()) {
                    this.previousView?.text?.clear()
                    this.previousView?.requestFocus()
                    return true
                }
            }
        }
        // Returns true for Enter on both down and up, so Enter is consumed.
        return keyCode == KeyEvent.KEYCODE_ENTER
    }
}
