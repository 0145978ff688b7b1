package com.brimebex.logis.dashboard

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.location.Location
import android.location.LocationManager
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brimebex.logis.R
import com.brimebex.logis.testing.StubServer
import com.brimebex.logis.testing.storeServers
import com.brimebex.logis.ui.dashboard.main.MainActivity
import org.eclipse.paho.android.service.MqttService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

private val dashboards = ArrayList<ActivityController<MainActivity>>()

/** Ends the dashboards a test started, so their EventBus subscribers and location requests go with them. */
fun closeDashboards() {
    dashboards.forEach { it.pause().stop().destroy() }
    dashboards.clear()
}

/** Starts the dashboard as a signed-in driver of [server], its API calls sent to [api]; MqttService stays unbound unless its [mqtt] binder is given. */
fun launchDashboard(server: StubServer, mqtt: IBinder? = null, api: String = server.url): ActivityController<MainActivity> {
    storeServers(api, server.url)
    StubServer.signIn(server)
    val app = RuntimeEnvironment.getApplication()
    val service = ComponentName(app, MqttService::class.java)
    if (mqtt == null) shadowOf(app).declareComponentUnbindable(service)
    else shadowOf(app).setComponentNameAndServiceForBindService(service, mqtt)
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE)
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { dashboards += it }
}

private var fixes = 0L

/** A GPS fix near the seeded orders (Riyadh); each one counts as 20 s after the last. */
fun feedLocation(lat: Double = 24.70, lng: Double = 46.68) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() + ++fixes * 20_000_000_000L
    })
}

/** Like idleUntil, but lets the main looper's clock run too (delayed posts), 50 ms a step. */
fun waitUntil(seconds: Int = 20, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

fun goOnDuty(activity: MainActivity) {
    activity.getOnRd().performClick()
    waitUntil { activity.getImgMap().visibility == View.VISIBLE }
}

/** The order list with its rows loaded (six orders of the seeded driver, all statuses 2). */
fun loadedOrders(activity: MainActivity): RecyclerView {
    val list = activity.findViewById<RecyclerView>(R.id.rcv_order)
    feedLocation()
    waitUntil { list.adapter!!.itemCount == 6 && rowText(list, 0, R.id.tv_distance).isNotEmpty() }
    return list
}

fun rowText(list: RecyclerView, position: Int, id: Int): String =
    list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString() ?: ""

/** Clicks the drawer item [item]. */
fun MainActivity.openItem(item: Int) =
    findViewById<View>(item).findViewById<View>(R.id.view_slide_menu_item_container).performClick()

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
