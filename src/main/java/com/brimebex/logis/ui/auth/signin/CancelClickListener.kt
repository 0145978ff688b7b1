/*
 * Closes the given dialog when the view it is attached to is clicked.
 */
package com.brimebex.logis.ui.auth.signin

import android.app.Dialog
import android.view.View

internal class CancelClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
