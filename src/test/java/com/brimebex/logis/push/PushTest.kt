/*
 * Robolectric tests of the app's push handling, each against a StubServer process started in setUp
 * and stopped in tearDown. A service is run the way the system would start it: its intent is
 * resolved through the package manager and the resolved class is driven by Robolectric's service
 * controller. Notifications and dialogs are read back through Robolectric shadows, and token
 * uploads are counted from the stub server's log. Push messages are checked in two states: in the
 * background they give only a notification. In the foreground they also give a dialog, and a
 * second dialog appears when the dashboard is opened from the notification's intent.
 */
package com.brimebex.logis.push

import android.app.ActivityManager
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import com.brimebex.logis.auth.app
import com.brimebex.logis.auth.prefs
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.firebaseservice.FirebaseIDService
import com.brimebex.logis.testing.StubServer
import com.brimebex.logis.testing.idleUntil
import com.brimebex.logis.ui.auth.signin.SignInActivity
import com.brimebex.logis.ui.dashboard.main.MainActivity
import com.google.firebase.iid.FirebaseInstanceId
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private lateinit var server: StubServer

    @Before fun setUp() {
        server = StubServer.start()
        StubServer.pointApp(server)
        // Under this declaration any bindService call for MqttService returns false, so screens
        // start without a bound MQTT service.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MqttService::class.java)) // as on a JVM
    }

    @After fun tearDown() = server.stop()

    /** Runs the service the manifest registers for [intent], as the system does for a start. */
    @Suppress("UNCHECKED_CAST")
    private fun deliver(intent: Intent): Service {
        // resolveService gives null when no manifest service matches, and the !! then throws, so
        // an intent the app does not handle fails the test here.
        val cls = Class.forName(app.packageManager.resolveService(intent, 0)!!.serviceInfo.name) as Class<Service>
        // startCommand(0, 1) passes no flags and start id 1; get returns the service instance so a
        // test can check its class and later call onDestroy.
        return Robolectric.buildService(cls, intent).create().startCommand(0, 1).get()
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Counts successful mobile-token uploads in the server log; the count only grows, so tests
     * compare it with a value taken earlier.
     */
    private fun tokensSent() = Regex("POST /organization/api/Setting/mobiletoken -> 200").findAll(server.log()).count()

    @Test fun `J23 a refreshed push token is stored and the open dashboard sends it to the server`() {
        StubServer.signIn(server)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The dashboard uploads the token once on opening; waiting for that first upload makes
        // before a settled baseline.
        idleUntil { tokensSent() >= 1 }
        val before = tokensSent()
        // Drains the services the app asked to start until the instance-id event appears; if the
        // queue empties first, nextStartedService gives null, which ends the sequence, and first
        // throws.
        val refresh = generateSequence { shadowOf(app).nextStartedService }.first { it.action == "com.google.firebase.INSTANCE_ID_EVENT" }
        val service = deliver(refresh)
        assertEquals(FirebaseIDService::class.java, service.javaClass)
        assertEquals(FirebaseInstanceId.getInstance().token, prefs().getString(BaseConstant.KEY_REFRESH_TOKEN, ""))
        // The open dashboard must upload again after the refresh, so the count has to pass the
        // baseline taken before the service ran.
        idleUntil { tokensSent() > before }
        service.onDestroy()
        main.pause().stop().destroy()
    }

    private fun push() = deliver(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        .putExtra("title", "New order").putExtra("message", "Order 5001 is assigned to you").putExtra("eventType", "order"))

    /** The intent as another process gets it: written to a parcel and read back. */
    private fun parceled(intent: Intent): Intent = Parcel.obtain().run {
        // setDataPosition(0) rewinds to the start after writing, so createFromParcel reads what
        // was written; the parcel is recycled only once the copy exists.
        intent.writeToParcel(this, 0); setDataPosition(0); Intent.CREATOR.createFromParcel(this).also { recycle() }
    }

    @Test fun `a push message in the background only notifies, with its title and text`() {
        // With the app's only process marked cached, the app reads as backgrounded, so the push
        // should notify without any dialog.
        val background = ActivityManager.RunningAppProcessInfo(app.packageName, 1, arrayOf(app.packageName))
            .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(background))
        push()
        // single fails unless exactly one notification was posted.
        val n = notifications().single()
        assertEquals("New order", shadowOf(n).contentTitle)
        assertEquals("Order 5001 is assigned to you", shadowOf(n).contentText)
        // The pending intent's saved intent must name MainActivity, so a tap on the notification
        // leads to the dashboard.
        assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test fun `J23 a push message in the foreground shows the dialog on the open screen and when its notification opens the dashboard`() {
        StubServer.signIn(server)
        val open = Robolectric.buildActivity(SignInActivity::class.java).setup()
        push()
        // Work that the service posted to the main thread runs only when the looper idles, so the
        // dialog is read after this.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("New order", shadowOf(shown).title)
        assertEquals("Order 5001 is assigned to you", shadowOf(shown).message)
        assertEquals("Order 5001 is assigned to you", shadowOf(notifications().single()).contentText)

        // Opening the dashboard with the notification's intent, sent through a parcel as another
        // process would receive it, must show the message again.
        val main = Robolectric.buildActivity(MainActivity::class.java, parceled(shadowOf(notifications().single().contentIntent).savedIntent)).setup()
        val again = ShadowAlertDialog.getLatestAlertDialog()
        // A different dialog instance shows that MainActivity raised its own dialog rather than
        // leaving the one from SignInActivity as the latest.
        assertNotSame(shown, again)
        assertEquals("New order", shadowOf(again).title)
        main.pause().stop().destroy()
        open.pause().stop().destroy()
    }
}
