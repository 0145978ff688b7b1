/*
 * Forwards each touch to the given EditText, then moves its cursor to the end of the text. Any
 * cursor placement from the tap is overridden, and returning true consumes the event.
 */
package com.brimebex.logis.widgets

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

class GenericTouchEvent : View.OnTouchListener {

    private var currentView: EditText? = null

    constructor(currentView: EditText) {
        this.currentView = currentView
    }

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        this.currentView!!.onTouchEvent(event);
        this.currentView!!.setSelection(this.currentView!!.text.length);
        return true
    }
}
