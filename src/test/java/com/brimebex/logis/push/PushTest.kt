package com.brimebex.logis.push

import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.brimebex.logis.auth.app
import com.brimebex.logis.auth.prefs
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.firebaseservice.FirebaseIDService
import com.brimebex.logis.firebaseservice.MyFirebaseMessagingService
import com.brimebex.logis.firebaseservice.NotificationEntity
import com.brimebex.logis.testing.StubServer
import com.brimebex.logis.testing.idleUntil
import com.brimebex.logis.ui.auth.signin.SignInActivity
import com.brimebex.logis.ui.dashboard.main.MainActivity
import com.google.firebase.iid.FirebaseInstanceId
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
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
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MqttService::class.java)) // as on a JVM
    }

    @After fun tearDown() = server.stop()

    /** Runs the service the manifest registers for [intent], as the system does for a start. */
    @Suppress("UNCHECKED_CAST")
    private fun deliver(intent: Intent): Service {
        val cls = Class.forName(app.packageManager.resolveService(intent, 0)!!.serviceInfo.name) as Class<Service>
        return Robolectric.buildService(cls, intent).create().startCommand(0, 1).get()
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun tokensSent() = Regex("POST /organization/api/Setting/mobiletoken -> 200").findAll(server.log()).count()

    @Test fun `J23 a refreshed push token is stored and the open dashboard sends it to the server`() {
        StubServer.signIn(server)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { tokensSent() >= 1 }
        val before = tokensSent()
        val refresh = generateSequence { shadowOf(app).nextStartedService }.first { it.action == "com.google.firebase.INSTANCE_ID_EVENT" }
        val service = deliver(refresh)
        assertEquals(FirebaseIDService::class.java, service.javaClass)
        assertEquals(FirebaseInstanceId.getInstance().token, prefs().getString(BaseConstant.KEY_REFRESH_TOKEN, ""))
        idleUntil { tokensSent() > before }
        service.onDestroy()
        main.pause().stop().destroy()
    }

    @Test fun `every push message shows the same notification, which opens the dashboard`() {
        deliver(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName).putExtra("title", "Order 5001"))
        val n = notifications().single()
        assertEquals("FCM Message", shadowOf(n).contentTitle)
        assertEquals("message reciever", shadowOf(n).contentText)
        assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
    }

    @Test fun `notification data shows the dialog, broadcast to an open screen and when the dashboard is opened with it`() {
        StubServer.signIn(server)
        val open = Robolectric.buildActivity(SignInActivity::class.java).setup()
        val entity = NotificationEntity().apply { title = "New order"; message = "Order 5001 is assigned to you"; eventType = "order" }
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        MyFirebaseMessagingService::class.java.getDeclaredMethod("handleNotificationForForeground", NotificationEntity::class.java)
            .apply { isAccessible = true }.invoke(service, entity)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("New order", shadowOf(shown).title)
        assertEquals("Order 5001 is assigned to you", shadowOf(shown).message)

        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notifications().single().contentIntent).savedIntent).setup()
        val again = ShadowAlertDialog.getLatestAlertDialog()
        assertNotSame(shown, again)
        assertEquals("New order", shadowOf(again).title)
        main.pause().stop().destroy()
        open.pause().stop().destroy()
    }
}
