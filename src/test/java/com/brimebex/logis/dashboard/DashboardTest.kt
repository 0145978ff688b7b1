/*
 * Exercises the dashboard under Robolectric with native graphics, so bitmaps can be encoded and
 * decoded, against a StubServer started before each test. Each test launches MainActivity through
 * launchDashboard, sometimes behind a FailingProxy that makes chosen paths fail or answer late. It
 * then drives the drawer and screens and waits on the server log or on view state with waitUntil,
 * which also runs delayed posts. stop closes every dashboard a test opened before the server goes
 * down, so their subscribers and location requests do not outlive it.
 */
package com.brimebex.logis.dashboard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.local.AppDatabase
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.testing.FailingProxy
import com.brimebex.logis.testing.StubServer
import com.brimebex.logis.ui.auth.signin.SignInActivity
import com.brimebex.logis.ui.dashboard.history.HistoryFragment
import com.brimebex.logis.ui.dashboard.main.MainActivity
import com.brimebex.logis.ui.dashboard.order.OrderFragment
import com.brimebex.logis.ui.dashboard.settings.SettingsFragment
import com.brimebex.logis.ui.dashboard.settings.SettingsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardTest {
    private lateinit var server: StubServer

    @Before fun start() { server = StubServer.start() }
    @After fun stop() {
        // Dashboards are closed before the server stops, so no screen that is still running calls
        // a server that is gone.
        closeDashboards()
        server.stop()
    }

    /**
     * Returns the fragment now in the content frame, which shows which drawer item took effect.
     */
    private fun MainActivity.content() = supportFragmentManager.findFragmentById(R.id.flContent)

    /** J7: the start sends the device token, turns notifications on, loads the settings into the drawer header and the messages. */
    @Test fun dashboardStart() {
        val activity = launchDashboard(server).get()
        val calls = listOf("Setting/mobiletoken -> 200", "Setting/MobileNotificationSetting -> 200", "Setting/User -> 200", "Setting/displayMessages -> 200")
        // The calls may arrive in any order. The wait ends only when the header name is filled and
        // all four calls have reached the server.
        waitUntil { activity.text(R.id.full_name) == "Khalid Al-Harbi" && calls.all { server.log().contains(it) } }
        assertEquals("Driver ID: 1001", activity.text(R.id.driver_id))
        assertTrue(activity.content() is OrderFragment)
    }

    /** J8: the drawer opens history, settings and orders; the performance item is hidden. */
    @Test fun drawerNavigation() {
        val activity = launchDashboard(server).get()
        activity.openItem(R.id.history_slide_menu_item)
        waitUntil { activity.content() is HistoryFragment }
        assertEquals("History", activity.text(R.id.title_toolbar))
        activity.openItem(R.id.settings_slide_menu_item)
        waitUntil { activity.content() is SettingsFragment }
        assertEquals("Settings", activity.text(R.id.title_toolbar))
        activity.openItem(R.id.orders_slide_menu_item)
        waitUntil { activity.content() is OrderFragment }
        // Back on orders, the layout with the duty switch is shown again.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.switch_layout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.perf_slide_menu_item).visibility)
    }

    /** J21: settings show the profile; a gallery photo is uploaded and the header gets it; removing it clears it. */
    @Test fun settingsPhoto() {
        val activity = launchDashboard(server).get()
        // The settings must be loaded before the settings screen opens, so the form has values to
        // show.
        waitUntil { activity.setting != null }
        activity.openItem(R.id.settings_slide_menu_item)
        waitUntil { (activity.content() as? SettingsFragment)?.view != null }
        val view = activity.content()!!.requireView()
        assertEquals("Khalid Al-Harbi", view.findViewById<EditText>(R.id.name_edit_text).text.toString())
        assertEquals("512345678", view.findViewById<EditText>(R.id.view_login_user_name_edit_text).text.toString())
        view.findViewById<View>(R.id.img_photo).performClick()
        // Item 1 of the photo dialog starts the gallery pick that the next line checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val gallery = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        val photo = Uri.parse("content://photos/1")
        // A real 40×40 PNG, which native graphics mode lets the app decode.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The content resolver returns these bytes for the picked Uri, as a gallery would.
        shadowOf(activity.contentResolver).registerInputStream(photo, ByteArrayInputStream(png.toByteArray()))
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(photo))
        waitUntil { activity.setting!!.logo.isNotEmpty() }
        // Passing the log as the message shows it whenever the assertion fails.
        assertTrue(server.log(), server.log().contains("logo=logo-1001"))
        view.findViewById<View>(R.id.rm_photo).performClick()
        waitUntil { activity.setting!!.logo.isEmpty() }
    }

    /**
     * J21: a file that is no image and a gateway's error page on upload are reported; the upload keeps the driver's
     * email; leaving settings while the new logo loads, or while a change is sent, breaks nothing.
     */
    @Test fun settingsPhotoFailuresAndLeaving() = FailingProxy(server).use { proxy ->
        val activity = launchDashboard(server, api = proxy.url).get()
        waitUntil { activity.setting != null }
        activity.openItem(R.id.settings_slide_menu_item)
        waitUntil { (activity.content() as? SettingsFragment)?.view != null }
        val settings = activity.content() as SettingsFragment
        val failed = activity.getString(R.string.something_went_wrong)
        // Repeats a gallery pick: it opens the photo dialog, registers the bytes under a Uri built
        // from name and answers the started gallery intent with that Uri.
        fun pick(name: String, bytes: ByteArray) {
            settings.requireView().findViewById<View>(R.id.img_photo).performClick()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
            val photo = Uri.parse("content://photos/$name")
            shadowOf(activity.contentResolver).registerInputStream(photo, ByteArrayInputStream(bytes))
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        }
        // Reset so that the toast count below counts only toasts from this test.
        ShadowToast.reset()
        // Text bytes cannot be decoded as an image, so the failure toast is checked at once
        // without waiting.
        pick("notes.txt", "not an image".toByteArray())
        assertEquals(failed, ShadowToast.getTextOfLatestToast())

        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Requests to /Setting/User through the proxy now fail, so saving the new photo ends in
        // the failure toast.
        proxy.failing += "/Setting/User"
        pick("1", png)
        // Two toasts: the one from the text file and this one.
        waitUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals(failed, ShadowToast.getTextOfLatestToast())

        // The new logo, and later the answer to a change, come a second late: the screen is left before.
        proxy.failing.clear()
        // Only the logo download is delayed; the upload itself goes through.
        proxy.slow += "/organization/logo"
        pick("2", png)
        waitUntil { activity.setting!!.logo.isNotEmpty() }
        // The upload carried the driver's stored email along with the new logo.
        assertTrue(server.log(), server.log().contains("khalid.harbi@logis.test, logo=logo-1001"))
        val logo = settings.requireView().findViewById<ImageView>(R.id.img_photo)
        activity.openItem(R.id.history_slide_menu_item)
        // The late logo is drawn into the old view after the fragment's view is gone, and the test
        // must get past this point without a crash.
        waitUntil { logo.drawable is BitmapDrawable && settings.view == null }

        activity.openItem(R.id.settings_slide_menu_item)
        // Waits for a new SettingsFragment, not the one that was left before.
        waitUntil { (activity.content() as? SettingsFragment)?.takeIf { it !== settings }?.view != null }
        val again = activity.content() as SettingsFragment
        // The ViewModel is taken through the new fragment with its own factory, so it is the one
        // the remove click uses, and it can still be checked after the view is gone.
        val model = ViewModelProvider(again, again.viewModelFactory).get(SettingsViewModel::class.java)
        // The answer to the change is now delayed, and the screen is left right after the click.
        proxy.slow += "/Setting/User"
        again.requireView().findViewById<View>(R.id.rm_photo).performClick()
        activity.openItem(R.id.history_slide_menu_item)
        // The late answer still reaches the ViewModel with an empty logo after the screen is left.
        waitUntil { model.successUpload.value?.logo == "" }
    }

    /** J22: a gateway's error page in place of the driver status answer does not stop a logout. */
    @Test fun logoutThroughErrorPage() = FailingProxy(server).use { proxy ->
        proxy.failing += "/driverstatus"
        val activity = launchDashboard(server, api = proxy.url).get()
        // Waiting for notifications to be turned on means the start calls are done before logout
        // begins.
        waitUntil { server.log().contains("MobileNotificationSetting -> 200") }
        activity.openItem(R.id.logout_slide_menu_item)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_logout_dialog_ok_button).performClick()
        // peek leaves the started intent in place. Reaching sign-in shows that the failed driver
        // status did not stop the logout.
        waitUntil { shadowOf(activity).peekNextStartedActivity()?.component?.className == SignInActivity::class.java.name }
    }

    /** J22: logout sends the driver off and notifications off, clears the local user and shows sign-in. */
    @Test fun logout() {
        val activity = launchDashboard(server).get()
        waitUntil { server.log().contains("MobileNotificationSetting -> 200") }
        // Going on duty first gives logout an online driver to send offline.
        goOnDuty(activity)
        activity.openItem(R.id.logout_slide_menu_item)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_logout_dialog_ok_button).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity()?.component?.className == SignInActivity::class.java.name }
        val log = server.log()
        assertTrue(log, log.contains("status Offline"))
        // Two notification-setting calls: one turning notifications on at the start and one
        // turning them off at logout.
        assertEquals(2, Regex("MobileNotificationSetting -> 200").findAll(log).count())
        // Opens the database by the same name the test helpers use, to see that the user row is
        // gone.
        val db = Room.databaseBuilder(activity, AppDatabase::class.java, "database.db").allowMainThreadQueries().build()
        assertNull(db.userDao().getUser())
        // With a default of true, only a stored false passes, which shows the on-duty state was
        // reset.
        assertFalse(DispachingAppPreference.getInstance(activity).getBoolean(BaseConstant.EXTRA_STATE_ON, true))
        db.close()
    }
}
