/*
 * Robolectric tests of the dashboard's duty toggle, each run against a StubServer started before
 * the test and stopped after it. A test launches the dashboard, flips the toggle, and then checks
 * the views, the stored EXTRA_STATE_ON preference and the lines the stub writes to its log. The
 * failure cases either stop the server or send the API through a FailingProxy after startup has
 * finished, and expect the driver to stay off duty. The tracking tests check that EventBus
 * "sendmessage" ticks stop once the dashboard closes, and that an on-duty position reaches the
 * MQTT broker on port 1883.
 */
package com.brimebex.logis.dashboard

import android.content.Intent
import android.os.Looper
import android.view.View
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.testing.StubServer
import com.brimebex.logis.testing.FailingProxy
import com.google.gson.JsonParser
import org.eclipse.paho.android.service.MqttService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DutyTest {
    private lateinit var server: StubServer

    @Before fun start() { server = StubServer.start() }
    @After fun stop() {
        // Dashboards are closed before the server stops, and this runs again even after tests that
        // already closed their own.
        closeDashboards()
        server.stop()
    }

    /** J10: the toolbar toggle sends the driver status, keeps it, and shows or hides the list and the map button. */
    @Test fun onAndOffDuty() {
        val activity = launchDashboard(server).get()
        val duty = activity.findViewById<View>(R.id.tv_duty)
        // Before the driver goes on duty the tv_duty view is shown.
        assertEquals(View.VISIBLE, duty.visibility)
        goOnDuty(activity)
        assertEquals(View.GONE, duty.visibility)
        // The default of false means a missing key fails the check, so the value must really have
        // been stored as true.
        assertTrue(DispachingAppPreference.getInstance(activity).getBoolean(BaseConstant.EXTRA_STATE_ON, false))
        activity.getOffRd().performClick()
        // The map button being hidden is taken as the sign that the off-duty change has been
        // applied.
        waitUntil { activity.getImgMap().visibility == View.GONE }
        assertEquals(View.VISIBLE, duty.visibility)
        // Here the default is true, so only a stored false passes.
        assertEquals(false, DispachingAppPreference.getInstance(activity).getBoolean(BaseConstant.EXTRA_STATE_ON, true))
        val log = server.log()
        // indexOf gives -1 when a line is absent. "Available" must therefore appear and come
        // before "Offline". If "Offline" is missing, the range is 0 until -1, which is empty, and
        // the check fails. Passing the log as the message prints it on failure.
        assertTrue(log, log.indexOf("status Available") in 0 until log.indexOf("status Offline"))
    }

    /** With an order in transit the driver goes on duty as busy (3), with the last fix's position. */
    @Test fun onDutyWithOrderInTransitIsBusy() {
        val activity = launchDashboard(server).get()
        // Setting the in-transit flag before going on duty is what makes the sent status Busy
        // rather than Available.
        DispachingAppPreference.getInstance(activity).putBoolean(BaseConstant.KEY_HAS_ORDER_IN_TRANSIT, true)
        goOnDuty(activity)
        assertTrue(server.log(), server.log().contains("status Busy"))
        feedLocation(24.5, 46.5)
        // The position is stored as the string "24.5". Waiting for it ensures the off-duty request
        // is built from this position.
        waitUntil { DispachingAppPreference.getInstance(activity).getString(BaseConstant.KEY_LATITUDE, "") == "24.5" }
        activity.getOffRd().performClick()
        waitUntil { server.log().contains("status Offline at 24.5,46.5") }
    }

    /** A status the server never got leaves the driver off duty and says why. */
    @Test fun unreachableServerKeepsDriverOff() {
        val activity = launchDashboard(server).get()
        // Waiting for the settings and both startup requests to succeed means that, once the
        // server stops, only the status request meets it.
        waitUntil { activity.setting != null && server.log().contains("displayMessages -> 200") && server.log().contains("MobileNotificationSetting -> 200") }
        server.stop()
        activity.getOnRd().performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_internet_connection) }
        // The toggle stays on OFF and the map button stays hidden.
        assertTrue(activity.isOFFChecked)
        assertEquals(View.GONE, activity.getImgMap().visibility)
    }

    /** A status answered with a gateway's error page leaves the driver off duty and says something went wrong. */
    @Test fun gatewayErrorPageKeepsDriverOff() = FailingProxy(server).use { proxy ->
        val activity = launchDashboard(server, api = proxy.url).get()
        waitUntil { activity.setting != null && server.log().contains("displayMessages -> 200") && server.log().contains("MobileNotificationSetting -> 200") }
        // The failing path is added only after startup, so the status request is the one that gets
        // the error page.
        proxy.failing += "/"
        activity.getOnRd().performClick()
        // An error page yields something_went_wrong, unlike the no_internet_connection shown when
        // the server is unreachable.
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.something_went_wrong) }
        assertTrue(activity.isOFFChecked)
    }

    /** J11: the 15 s tick ends with the dashboard. */
    @Test fun trackingTickEndsWithDashboard() {
        goOnDuty(launchDashboard(server).get())
        closeDashboards()
        // Ticks is registered only after the dashboard has closed, so any count comes from a timer
        // that outlived it.
        val ticks = Ticks().also { EventBus.getDefault().register(it) }
        // 31 s on the main looper covers two 15 s periods, at 15 s and 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        EventBus.getDefault().unregister(ticks)
        assertEquals(0, ticks.count)
    }

    /**
     * Ticks counts String events equal to "sendmessage" and ignores every other string.
     */
    class Ticks {
        var count = 0
        @Subscribe fun onMessage(event: String) { if (event == "sendmessage") count++ }
    }

    /** J11: each 15 s tick while on duty publishes the position to "logistitracking" on the broker at base_url's host, port 1883. */
    @Test fun onDutyPositionIsPublished() {
        server.stop()
        // Binding a socket on loopback port 1883 and closing it at once proves the port is free.
        // If the bind throws, runCatching fails and check stops the test with the message.
        check(runCatching { ServerSocket(1883, 1, InetAddress.getByName("127.0.0.1")).close() }.isSuccess) { "port 1883 is taken; the app's broker must run there" }
        // The default stub is replaced by one that also serves MQTT on 1883.
        server = StubServer.start(mqttPort = 1883)
        val mqtt = Robolectric.buildService(MqttService::class.java).create()
        // The binder from the Robolectric-built MqttService is handed to the dashboard.
        val activity = launchDashboard(server, mqtt.get().onBind(Intent())).get()
        goOnDuty(activity)
        feedLocation(24.71, 46.67)
        waitUntil(30) { server.log().contains("MQTT logistitracking ") }
        val line = server.log().lines().first { it.contains("MQTT logistitracking ") }
        // The payload is the JSON that follows " payload=" on the first logistitracking log line.
        val json = JsonParser.parseString(line.substringAfter(" payload=")).asJsonObject
        assertEquals(1001, json["DriverId"].asInt)
        // Status 2 is expected when no order is in transit, compared with the Busy status 3 in the
        // in-transit test.
        assertEquals(2, json["DriverStatusId"].asInt)
        // Latitude and longitude are sent as strings that match the values fed in.
        assertEquals("24.71", json["Latitude"].asString)
        assertEquals("46.67", json["Longitude"].asString)
        // OrderId is 0 when there is no order in transit.
        assertEquals(0, json["OrderId"].asInt)
        // The dashboards are closed before the service is destroyed.
        closeDashboards()
        mqtt.destroy()
    }
}
