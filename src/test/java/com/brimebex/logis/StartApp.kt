package com.brimebex.logis

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.brimebex.logis.auth.app
import com.brimebex.logis.auth.awaitStart
import com.brimebex.logis.auth.launch
import com.brimebex.logis.auth.prefs
import com.brimebex.logis.auth.type
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.testing.idleUntil
import com.brimebex.logis.ui.auth.signin.SignInActivity
import com.brimebex.logis.ui.auth.verify.VerifyOtpActivity
import com.brimebex.logis.ui.dashboard.main.MainActivity
import org.eclipse.paho.android.service.MqttService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The app's start, run by hand (its name keeps it out of the normal test run):
 *   mvn -o test -Dtest=StartApp [-Dlogis.server=http://127.0.0.1:8080/] [-Dlogis.phone=512345678 [-Dlogis.data=stubs/server/run]]
 * Points the stored server settings at logis.server, starts the launcher activity, lets the splash run
 * and prints the screen it opens. With logis.phone it also signs in, reading the code from
 * logis.data/otp-<phone>.txt as the stand-in server writes it, and prints each following screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test fun start() {
        val server = System.getProperty("logis.server", "http://127.0.0.1:8080/").let { if (it.endsWith("/")) it else "$it/" }
        prefs().putString(BaseConstant.BASE_URL, server)
        prefs().putString(BaseConstant.BASE_AUTH_URL, server)
        // a JVM has no MQTT service to bind; the location and call permissions count as granted
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MqttService::class.java))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE)
        show(launch())
        val first = open(awaitStart(MainActivity::class.java, SignInActivity::class.java, seconds = 30))
        show(first)
        val phone = System.getProperty("logis.phone")
        if (phone.isNullOrEmpty() || first !is SignInActivity) return
        first.findViewById<EditText>(R.id.view_login_user_name_edit_text).setText(phone)
        first.findViewById<View>(R.id.view_login_sign_in_button).performClick()
        val otp = open(awaitStart(VerifyOtpActivity::class.java)) as VerifyOtpActivity
        show(otp)
        otp.type(File(System.getProperty("logis.data", "stubs/server/run"), "otp-$phone.txt").readText().trim())
        show(open(awaitStart(MainActivity::class.java)))
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun show(activity: Activity) {
        val settle = System.currentTimeMillis() + 1500
        idleUntil { System.currentTimeMillis() > settle }
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) (v.text?.toString()?.takeIf { it.isNotBlank() } ?: (v as? EditText)?.hint?.let { "[$it]" })?.let { texts += it.trim() }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        println("SCREEN ${activity.javaClass.simpleName}: " + texts.joinToString(" | "))
    }
}
