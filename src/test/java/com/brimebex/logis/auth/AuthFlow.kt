package com.brimebex.logis.auth

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.room.Room
import com.brimebex.logis.R
import com.brimebex.logis.data.local.AppDatabase
import com.brimebex.logis.data.models.User
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.testing.idleUntil
import com.brimebex.logis.ui.auth.signin.SignInActivity
import com.brimebex.logis.ui.auth.verify.VerifyOtpActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

internal val app: Application get() = RuntimeEnvironment.getApplication()

internal fun prefs() = DispachingAppPreference.getInstance(app)

/** Waits until the app starts an activity of one of [classes] and returns the intent it used. */
internal fun awaitStart(vararg classes: Class<out Activity>, seconds: Int = 20): Intent {
    var intent: Intent? = null
    idleUntil(seconds) {
        intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { i -> classes.any { it.name == i.component?.className } }
        intent != null
    }
    return intent!!
}

/** Starts the app through its launcher intent, as the home screen does, and lets the splash's 2 s pass. */
@Suppress("UNCHECKED_CAST")
internal fun launch(): Activity {
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    return activity
}

internal fun signInScreen(): SignInActivity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()

/** Types [phone] on the sign-in screen, taps sign in and opens the code screen the app then starts. */
internal fun openOtp(phone: String = "512345678", signIn: SignInActivity = signInScreen()): VerifyOtpActivity {
    signIn.findViewById<EditText>(R.id.view_login_user_name_edit_text).setText(phone)
    signIn.findViewById<View>(R.id.view_login_sign_in_button).performClick()
    return Robolectric.buildActivity(VerifyOtpActivity::class.java, awaitStart(VerifyOtpActivity::class.java)).setup().get()
}

internal fun VerifyOtpActivity.type(code: String) = listOf(R.id.view_otp_code_one, R.id.view_otp_code_two,
    R.id.view_otp_code_three, R.id.view_otp_code_four).forEachIndexed { i, id -> findViewById<EditText>(id).setText(code.substring(i, i + 1)) }

internal fun storedUser(): User? {
    val db = Room.databaseBuilder(app, AppDatabase::class.java, "database.db").allowMainThreadQueries().build()
    return db.userDao().getUser().also { db.close() }
}
