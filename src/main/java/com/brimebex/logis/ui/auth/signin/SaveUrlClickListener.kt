/*
 * Handles the save button of the server URL dialog. When both fields are filled, it writes them to
 * DispachingAppPreference under base_auth_url and base_url, closes the dialog and schedules an app
 * restart. Otherwise it shows a fill-required toast.
 */
package com.brimebex.logis.ui.auth.signin

import android.app.Dialog
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.util.Util

/**
 * Stores the entered base URLs (always ending in "/") and restarts the app to apply them.
 */
internal class SaveUrlClickListener(private val activity: SignInActivity, private val baseUrlEd: EditText, private val baseAuthUrlEd: EditText, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        // Both fields must be non-empty; text made only of spaces still passes this check.
        if (baseUrlEd.text.isNotEmpty() && baseAuthUrlEd.text.isNotEmpty()) {
            // A missing trailing slash is added, so "host/api" is stored as "host/api/".
            if (baseAuthUrlEd.text.toString().endsWith("/"))
                DispachingAppPreference.getInstance(LogisApp.context).putString("base_auth_url", baseAuthUrlEd.text.toString())
            else
                DispachingAppPreference.getInstance(LogisApp.context).putString("base_auth_url", baseAuthUrlEd.text.toString() + "/")

            if (baseUrlEd.text.toString().endsWith("/"))
                DispachingAppPreference.getInstance(LogisApp.context).putString("base_url", baseUrlEd.text.toString())
            else
                DispachingAppPreference.getInstance(LogisApp.context).putString("base_url", baseUrlEd.text.toString() + "/")

            dialog.dismiss()
            Toast.makeText(activity, "restart App", Toast.LENGTH_SHORT).show()
            // The restart is delayed by one second on this thread's looper, which leaves time for
            // the toast to appear before Util.restartApp runs.
            Handler().postDelayed({ Util.restartApp() }, 1000)
        } else
            Toast.makeText(activity, activity.getString(R.string.fill_required), Toast.LENGTH_SHORT).show()
    }
}
