/*
 * Robolectric tests of the orders list, the orders map and the order detail screen, each against a
 * fresh StubServer. Tests go on duty and feed locations, then wait for list rows, map markers,
 * ViewModel values, toasts or server log lines. Started activities are read from the Robolectric
 * shadow. They are then either built with Robolectric.buildActivity or answered directly with
 * receiveResult, which is how list updates after a detail screen are driven. openMap and
 * openFirstOrder hold the shared steps for reaching the map and the first order's details. The
 * FailingProxy cases expect the generic something_went_wrong toast.
 */
package com.brimebex.logis.dashboard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.Order
import com.brimebex.logis.testing.StubServer
import com.brimebex.logis.testing.FailingProxy
import com.brimebex.logis.ui.dashboard.history.HistoryFragment
import com.brimebex.logis.ui.dashboard.order.OrderFragment
import com.brimebex.logis.ui.dashboard.settings.SettingsFragment
import com.brimebex.logis.ui.dashboard.main.MainActivity
import com.brimebex.logis.ui.dashboard.map.MapsFragment
import com.brimebex.logis.ui.dashboard.map.MapsViewModel
import com.brimebex.logis.ui.dashboard.order.details.OrderDetailActivity
import com.brimebex.logis.ui.dashboard.orders.OrdersViewModel
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    private lateinit var server: StubServer

    @Before fun start() { server = StubServer.start() }
    @After fun stop() {
        closeDashboards()
        server.stop()
    }

    /** J12: on duty, the first fix loads the driver's orders with distance and time; Today/All filter them. */
    @Test fun ordersListAndFilter() {
        val activity = launchDashboard(server).get()
        goOnDuty(activity)
        val list = loadedOrders(activity)
        // Row 0 is ORD-5001, with a time of "12:00 PM".
        assertEquals("ORD-5001", rowText(list, 0, R.id.order_id))
        assertEquals("12:00 PM", rowText(list, 0, R.id.to_date))
        // Once rows exist, the empty-list layout is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_order_layout).visibility)
        // Only the unit suffixes are checked, because the numbers depend on the location fed in.
        assertTrue(rowText(list, 0, R.id.tv_distance).endsWith("km"))
        assertTrue(rowText(list, 0, R.id.tv_time).endsWith("mins"))
        activity.findViewById<RadioButton>(R.id.today_rd).performClick()
        // Today leaves 4 of the 6 orders, and All brings back all 6.
        waitUntil { list.adapter!!.itemCount == 4 }
        activity.findViewById<RadioButton>(R.id.all_rd).performClick()
        waitUntil { list.adapter!!.itemCount == 6 }
    }

    /** A reload (each return to the list) replaces the rows instead of adding them again. */
    @Test fun reloadKeepsOneRowPerOrder() {
        // The controller is kept so the test can drive pause and resume.
        val controller = launchDashboard(server)
        goOnDuty(controller.get())
        val list = loadedOrders(controller.get())
        val distance = rowText(list, 0, R.id.tv_distance)
        controller.pause().resume()
        feedLocation(24.80, 46.60)
        // A changed distance on row 0 shows that the reload after resume has finished with the new
        // position.
        waitUntil { rowText(list, 0, R.id.tv_distance) != distance }
        // Two successful DriverOrder responses (first load and reload) alongside 6 rows, not 12,
        // show that the rows were replaced.
        assertEquals(2, Regex("DriverOrder -> 200").findAll(server.log()).count())
        assertEquals(6, list.adapter!!.itemCount)
    }

    /** J13: the map button shows the orders as markers; traffic toggles; a marker opens the order; Back closes the map. */
    @Test fun ordersOnMap() {
        val activity = launchDashboard(server).get()
        // The orders screen is opened before going on duty, so the map button used by openMap
        // belongs to it.
        activity.openItem(R.id.orders_slide_menu_item)
        goOnDuty(activity)
        val (maps, map) = openMap(activity)
        // Only markers tagged with an Order are kept, which leaves out the driver's own marker
        // tagged "location".
        val orders = map.markers.mapNotNull { it.tag as? Order }
        // The ids are sorted because marker order is not part of what is checked.
        assertEquals((5001..5006).toList(), orders.map { it.id }.sorted())
        val menu = maps.requireView().findViewById<FloatingActionMenu>(R.id.view_fab_action_menu)
        (0 until menu.childCount).map { menu.getChildAt(it) }.filterIsInstance<FloatingActionButton>()
            .first { it.labelText == activity.getString(R.string.map_fragment_fab_traffic_item) }.performClick()
        assertTrue(map.isTrafficEnabled)
        map.performMarkerClick(map.markers.first { (it.tag as? Order)?.id == 5003 })
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, started.component!!.className)
        // The detail intent carries the clicked order as the EXTRA_ORDER parcelable.
        assertEquals(5003, started.getParcelableExtra<Order>(BaseConstant.EXTRA_ORDER)!!.id)
        activity.onBackPressed()
        // The condition is already true, so the call is there only for whatever pending work
        // waitUntil runs before the fragment check.
        waitUntil { true }
        assertNull(activity.supportFragmentManager.findFragmentByTag("map"))
        // Back removes the map fragment without finishing the activity.
        assertFalse(activity.isFinishing)
    }

    /** J12: with another day's order in transit (first in the list), closing one of Today's orders takes off its own row. */
    @Test fun todayFilterRows() {
        val activity = launchDashboard(server).get()
        goOnDuty(activity)
        val list = loadedOrders(activity)
        list.scrollToPosition(4)
        // Row 4 must be scrolled into view before it has a view holder to click.
        waitUntil { list.findViewHolderForAdapterPosition(4) != null }
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(5005, intent.getParcelableExtra<Order>(BaseConstant.EXTRA_ORDER)!!.id)
        // Robolectric does not launch the started activity, so the detail screen is built from the
        // captured intent.
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        detail.findViewById<View>(R.id.bt_start_order).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        // status_layout becomes visible once the start has succeeded.
        waitUntil { detail.findViewById<View>(R.id.status_layout).visibility == View.VISIBLE }
        detail.onBackPressed()
        // The detail's result intent is handed back to the list as RESULT_OK, which reorders the
        // rows.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        list.scrollToPosition(0)
        // The in-transit order ORD-5005 moves to row 0.
        waitUntil { rowText(list, 0, R.id.order_id) == "ORD-5005" }
        activity.findViewById<RadioButton>(R.id.today_rd).performClick()
        waitUntil { list.adapter!!.itemCount == 4 && rowText(list, 1, R.id.order_id) == "ORD-5002" }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The started detail is answered with RESULT_OK and EXTRA_ORDER_ID 5002 alone, without
        // building the detail activity.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra(BaseConstant.EXTRA_ORDER_ID, 5002))
        // Removal is animated, so the test waits for 3 rows, no running animation and a bound text
        // on row 2 before reading them.
        waitUntil { list.adapter!!.itemCount == 3 && !list.isAnimating && rowText(list, 2, R.id.order_id).isNotEmpty() }
        // ORD-5002 is gone, and ORD-5005 does not return under Today.
        assertEquals(listOf("ORD-5001", "ORD-5003", "ORD-5004"), (0..2).map { rowText(list, it, R.id.order_id) })
    }

    /** J12: orders that load while the list waits behind the settings (back stack) still get their distances. */
    @Test fun ordersLoadBehindSettings() {
        val activity = launchDashboard(server).get()
        activity.openItem(R.id.history_slide_menu_item)
        // History is opened first, so opening orders next replaces it and orders later sits behind
        // settings.
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.flContent) is HistoryFragment }
        activity.openItem(R.id.orders_slide_menu_item)
        waitUntil { activity.supportFragmentManager.findFragmentByTag(OrderFragment::class.java.name)?.view != null }
        goOnDuty(activity)
        // The list itself is a child fragment in orders_container inside OrderFragment, which is
        // found by its class-name tag.
        val orders = activity.supportFragmentManager.findFragmentByTag(OrderFragment::class.java.name)!!.childFragmentManager.findFragmentById(R.id.orders_container)!!
        activity.openItem(R.id.settings_slide_menu_item)
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.flContent) is SettingsFragment }
        // The location arrives while settings cover the list.
        feedLocation()
        val model = ViewModelProvider(orders)[OrdersViewModel::class.java]
        // A non-empty distance on the updated order shows it was computed even though the list was
        // not shown.
        waitUntil { model.updatedOrderMutable.value?.distance?.isNotEmpty() == true }
    }

    /** J12, J13: a gateway's error page in place of the orders ends in the generic error, on the list and on the map. */
    @Test fun ordersErrorPage() = FailingProxy(server).use { proxy ->
        proxy.failing += "/DriverOrder"
        val activity = launchDashboard(server, api = proxy.url).get()
        goOnDuty(activity)
        feedLocation()
        val error = activity.getString(R.string.something_went_wrong)
        waitUntil { ShadowToast.showedToast(error) }
        // The toast record is cleared so the next check needs a new toast, this time from the map.
        ShadowToast.reset()
        activity.getImgMap().performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("map")?.view != null }
        // A second location makes the map load the orders through the failing path.
        feedLocation()
        waitUntil { ShadowToast.showedToast(error) }
    }

    /** J13: once the map is left, neither observers of its view nor its location updates remain to touch it. */
    @Test fun leavingTheMap() {
        val activity = launchDashboard(server).get()
        goOnDuty(activity)
        val (maps, map) = openMap(activity)
        // The map's ViewModel is taken before leaving, so its observers can be checked afterwards.
        val model = ViewModelProvider(maps)[MapsViewModel::class.java]
        activity.onBackPressed()
        assertFalse(model.orderListMutable.hasObservers() || model.showProgress.hasObservers())
        // The driver's marker is tagged "location". Its position is recorded so it can be compared
        // after a later location.
        val own = map.markers.single { it.tag == "location" }
        val at = own.position
        feedLocation(24.90, 46.90)
        // One second of main-looper time lets any update still registered move the marker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(at, own.position)
    }

    /** J13: a driver who denies the location permission is not asked again at each return to the screen. */
    @Test fun mapLocationDenied() {
        val controller = launchDashboard(server)
        val activity = controller.get()
        // Both location permissions are denied on the shadow application.
        shadowOf(activity.application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // deny() takes the next permission request intent, reads the permission names it asked for
        // and returns a result marking each as PERMISSION_DENIED.
        fun deny() = shadowOf(activity).nextStartedActivityForResult.intent.let {
            val asked = it.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            shadowOf(activity).receiveResult(it, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { PackageManager.PERMISSION_DENIED }))
        }
        goOnDuty(activity)
        // The first request comes from going on duty.
        deny()
        activity.getImgMap().performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("map")?.view != null }
        // The second request comes from opening the map.
        deny()
        val asked = shadowOf(activity).lastRequestedPermission
        controller.pause().resume()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("map")!!.isResumed }
        // assertSame passes only if no new request object was recorded after pause and resume.
        assertSame(asked, shadowOf(activity).lastRequestedPermission)
    }

    /** J14: a row opens the details with the order's fields, pins, distance and duration; call and navigate. */
    @Test fun orderDetails() {
        val activity = launchDashboard(server).get()
        goOnDuty(activity)
        val detail = openFirstOrder(activity, loadedOrders(activity)).get()
        assertEquals("Order ORD-5001", detail.text(R.id.tv_order_number))
        assertEquals("Al Olaya Tower", detail.text(R.id.address_value))
        assertEquals("Sara Al-Qahtani", detail.text(R.id.recipe_name_value))
        var map: GoogleMap? = null
        (detail.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        feedLocation(24.60, 46.60)
        // Two markers are expected, the driver's and the order's, plus a duration in minutes.
        waitUntil { map?.markers?.size == 2 && detail.text(R.id.tv_duration).endsWith("mins") }
        assertTrue(detail.text(R.id.tv_distance).endsWith("km"))
        detail.findViewById<View>(R.id.img_phone).performClick()
        assertEquals("tel:0501112233", shadowOf(detail).nextStartedActivity.data.toString())
        detail.findViewById<View>(R.id.img_direction).performClick()
        // The directions intent opens a maps URL whose daddr is the order's coordinates.
        assertEquals("http://maps.google.com/maps?daddr=24.6905,46.6853", shadowOf(detail).nextStartedActivity.data.toString())
    }

    /** J15: starting an order puts it in transit and the driver busy; back in the list it comes first (rows sort by status). */
    @Test fun startOrder() {
        val activity = launchDashboard(server).get()
        goOnDuty(activity)
        val list = loadedOrders(activity)
        // Row 1 is order 5002, as the start path checked below shows.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        detail.findViewById<View>(R.id.bt_start_order).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        waitUntil { detail.findViewById<View>(R.id.status_layout).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.in_transit), detail.text(R.id.tv_status_order))
        waitUntil { server.log().contains("status Busy") }
        // The start goes to Order/5002/start.
        assertTrue(server.log().contains("Order/5002/start -> 200"))
        detail.onBackPressed()
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        // Once started, ORD-5002 moves to row 0 because rows sort by status.
        waitUntil { rowText(list, 0, R.id.order_id) == "ORD-5002" }
        assertEquals(activity.getString(R.string.in_transit), rowText(list, 0, R.id.order_status))
    }

    /** J14: the details follow the driver's fixes only while they are shown. */
    @Test fun detailsFollowDriverWhileShown() {
        val activity = launchDashboard(server).get()
        goOnDuty(activity)
        val details = openFirstOrder(activity, loadedOrders(activity))
        val listed = details.get().text(R.id.tv_distance)
        feedLocation(24.60, 46.60)
        // A new location changes the distance shown when the details opened.
        waitUntil { details.get().text(R.id.tv_distance) != listed }
        val near = details.get().text(R.id.tv_distance)
        details.pause()
        feedLocation(24.90, 46.90)
        // The detail's main looper is idled while paused, so any pending update would already have
        // been applied.
        shadowOf(details.get().mainLooper).idle()
        assertEquals(near, details.get().text(R.id.tv_distance))
        details.resume()
        // The same position is fed again after resume. A change from the earlier distance shows
        // updates are followed again and that the paused one was not applied.
        feedLocation(24.90, 46.90)
        waitUntil { details.get().text(R.id.tv_distance) != near }
    }

    /** J15: a start answered with a gateway's error page leaves the order assigned and says something went wrong. */
    @Test fun startOrderOnGatewayErrorPage() = FailingProxy(server).use { proxy ->
        val activity = launchDashboard(server, api = proxy.url).get()
        goOnDuty(activity)
        val detail = openFirstOrder(activity, loadedOrders(activity)).get()
        // Failing starts only after the details have loaded, so only the start request gets the
        // error page.
        proxy.failing += "/"
        detail.findViewById<View>(R.id.bt_start_order).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.something_went_wrong) }
        // status_layout stays hidden, so the order is not shown as started.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.status_layout).visibility)
    }

    /** Opens the map from the orders screen, feeds a fix and waits for the six orders' markers and the driver's. */
    private fun openMap(activity: MainActivity): Pair<MapsFragment, GoogleMap> {
        activity.getImgMap().performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("map")?.view != null }
        val maps = activity.supportFragmentManager.findFragmentByTag("map") as MapsFragment
        var map: GoogleMap? = null
        (maps.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        feedLocation()
        // 7 markers means the six orders plus the driver's own marker.
        waitUntil { map?.markers?.size == 7 }
        return maps to map!!
    }

    /**
     * The ActivityController is returned rather than the activity, so callers can pause and resume
     * the details.
     */
    private fun openFirstOrder(activity: MainActivity, list: RecyclerView) =
        list.findViewHolderForAdapterPosition(0)!!.itemView.let {
            it.performClick()
            Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        }
}
