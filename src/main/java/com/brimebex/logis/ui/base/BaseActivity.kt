/*
 * Gives every screen the same setup. onCreate applies the app language, inflates the subclass
 * layout and calls the subclass hooks in a fixed order, then listens for local notification
 * broadcasts until onDestroy and shows each one as a dialog. The class also keeps the Firebase
 * device token in preferences. Logout clears that token, closes the task and reopens sign-in.
 */
package com.brimebex.logis.ui.base

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDex
import com.google.firebase.iid.FirebaseInstanceId
import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.firebaseservice.NotificationEntity
import com.brimebex.logis.ui.auth.signin.SignInActivity
import com.brimebex.logis.util.MTContextWrapper
import com.brimebex.logis.util.Util
import com.orhanobut.logger.Logger
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {

    /**
     * A subclass assigns this in initView, so that prepareActionBar, which runs straight after,
     * can install it as the support action bar.
     */
    var mToolbar: Toolbar? = null

    open var mProgressView: View? = null

    override fun onStart() {
        super.onStart()
        // Layout direction and resources are applied again each time the activity becomes visible,
        // so a language change made on another screen shows up on return.
        checkLanguage()
    }

    abstract fun initEvent()

    abstract fun initView()

    abstract fun initResolver(intent: Intent)

    abstract fun getView(): Int

    override fun onCreate(bundle: Bundle?) {
        // The locale is set before super.onCreate, so the layout inflated below already resolves
        // strings in the chosen language.
        Util.setLocale(this@BaseActivity, Locale(LogisApp.instance!!.languages))
        super.onCreate(bundle)
        setContentView(getView())
        // Order matters: initResolver reads the launching intent before views are built, and
        // initEvent runs last, after the toolbar is in place.
        initResolver(intent)
        initView()
        prepareActionBar()
        initEvent()
        // Registered here and removed in onDestroy, so notification dialogs can appear at any
        // point between the two.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationPushReceiver,
                IntentFilter(BaseConstant.KEY_NOTIFICATION))
    }

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped with the app language before any resource is resolved
        // through it.
        super.attachBaseContext(MTContextWrapper.wrap(base, LogisApp.instance!!.languages))
        MultiDex.install(this)
    }

    open fun prepareActionBar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar)
        }
        // Up and home buttons are requested even when no toolbar was set, and take effect only if
        // the theme supplies an action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private val notificationPushReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            Logger.i("notification BaseActivity onReceive:")
            // A broadcast without the notification extra is only logged, and an extra that comes
            // back null shows no dialog.
            if (intent != null && intent.hasExtra(BaseConstant.KEY_EXTRA_NOTIFICATION_DATA)) {
                val notification = intent.getParcelableExtra<NotificationEntity>(BaseConstant.KEY_EXTRA_NOTIFICATION_DATA)

                notification?.let {
                    showNotificationDialog(it)
                }
            } else {
                Logger.i("notification in foreground BroadcastReceiver intent null")
            }
        }
    }

    fun showNotificationDialog(notification: NotificationEntity?) {
        Logger.i("notification in foreground BroadcastReceiver showNotificationDialog ")
        // Posting to the UI thread lets callers on any thread use this, and the isFinishing check
        // keeps a dialog from attaching to a closing activity.
        runOnUiThread {
            if (!isFinishing) {
                val builder = AlertDialog.Builder(this@BaseActivity)
                // Callers must pass a non-null entity, because a null one throws here.
                builder.setTitle(notification!!.title)
                builder.setMessage(notification.message)
                builder.setPositiveButton(resources.getString(R.string.general_ok)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                builder.show()
            }
        }
    }

    private fun checkLanguage() {
        // Only the Arabic language constant gives right-to-left layout, and every other value
        // falls back to left-to-right.
        if (LogisApp.instance!!.languages == BaseConstant.LANGUAGE_LITERAL_ARABIC) {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        updateResources(this@BaseActivity, LogisApp.instance!!.languages)
    }

    /**
     * Sets both the JVM default locale and the resource configuration, so formatting and resource
     * lookups use the same language; it always returns true.
     */
    private fun updateResources(context: Context, language: String): Boolean {

        val locale = Locale(language)
        Locale.setDefault(locale)

        val res = context.resources
        val configuration = res.configuration
        configuration.locale = locale
        res.updateConfiguration(configuration, res.displayMetrics)

        return true
    }

    /**
     * A stored token that differs from the current one is cleared first, then the current token is
     * stored: stored "A" with current "B" ends with "B" saved.
     */
    fun updateDeviceToken() {
        Logger.i("update device token")
        if (shouldRemoveLastDeviceToken()) {
            Logger.i("should remove last device token :${shouldRemoveLastDeviceToken()}")
            removeDeviceToken()
        }
        Logger.i("update device token with token:${FirebaseInstanceId.getInstance().token!!}")
        DispachingAppPreference.getInstance(this@BaseActivity).
                putString(BaseConstant.KEY_REFRESH_TOKEN,FirebaseInstanceId.getInstance().token!!)
    }

    fun removeDeviceToken() {
        Logger.i("remove device token with token:${FirebaseInstanceId.getInstance().token!!}")
        DispachingAppPreference.getInstance(this@BaseActivity).
                putString(BaseConstant.KEY_REFRESH_TOKEN,"")
    }

    private fun shouldRemoveLastDeviceToken(): Boolean {

        // An empty stored token means there is nothing to replace, so a first registration never
        // clears.
        if (DispachingAppPreference.getInstance(this@BaseActivity).getString(BaseConstant.KEY_REFRESH_TOKEN,"")!!.isEmpty()) {
            Logger.i("should remove last device token, empty preference token")
            return false
        }

        return !TextUtils.equals(FirebaseInstanceId.getInstance().token, DispachingAppPreference.getInstance(this@BaseActivity).
                getString(BaseConstant.KEY_REFRESH_TOKEN,""))
    }

    fun clearNotificationFromBar() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()

    }

    /**
     * After 500 ms the stored token is cleared, every activity in this task is finished, and
     * sign-in opens in a fresh task.
     */
    fun logoutUser() {
        Logger.i("logout user")
        Handler().postDelayed({
            removeDeviceToken()
            finishAffinity()
            switchActivity(SignInActivity::class.java)
        }, 500)
    }

    private fun switchActivity(destination: Class<out BaseActivity>) {
        val intent = Intent(this@BaseActivity, destination)
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the destination
        // cannot return to earlier screens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationPushReceiver)
    }
}
