/*
 * Drives DeliveryNoteActivity under Robolectric against a StubServer, completing or failing orders
 * and checking the screen, the server log, the stored proofs and EventBus events. setUp starts and
 * points the server, signs in for the token that call() uses to prepare orders over HTTP, grants
 * camera and storage, and registers the Events collector. tearDown unregisters the collector
 * before stopping the server. Each test opens the screen with open(), waits with loaded() for the
 * view model's lists, then clicks views and feeds activity results through Robolectric shadows,
 * pumping the main looper with idle() or idleUntil between steps.
 */
package com.brimebex.logis.delivery

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.testing.StubServer
import com.brimebex.logis.testing.FailingProxy
import com.brimebex.logis.testing.storeServers
import com.brimebex.logis.testing.idleUntil
import com.brimebex.logis.ui.dashboard.delivery.DeliveryNoteActivity
import com.brimebex.logis.ui.dashboard.delivery.complete.CompleteOrderViewModel
import com.google.gson.JsonParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeliveryTest {
    /**
     * A fresh server for each test; stopping it mid-test is how the unreachable case is produced.
     */
    private lateinit var server: StubServer
    /**
     * Bearer token from sign-in, used only by call().
     */
    private lateinit var token: String
    /**
     * Shared collector, registered on the default bus for the length of each test.
     */
    private val events = Events()

    @Before fun setUp() {
        server = StubServer.start()
        StubServer.pointApp(server)
        token = StubServer.signIn(server).access_token
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        EventBus.getDefault().register(events)
    }

    @After fun tearDown() {
        EventBus.getDefault().unregister(events)
        server.stop()
    }

    /** J16: an order needing photo, barcode and signature is completed with all three and a comment. */
    @Test fun completesDeliveryWithEveryProof() {
        // Puts order 5001 into the started state on the server before the screen opens.
        call("PUT", "order/api/Order/5001/start")
        // Registers FakeMediaStore under the media authority, so the insert made for the camera
        // returns a Uri backed by a real temp file.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val a = open("success", 5001)
        loaded(a)
        // No proof has been given yet, so the complete button starts disabled.
        assertFalse(a.v<View>(R.id.bt_complete_order).isEnabled)

        a.v<View>(R.id.photo_place_holder).performClick()
        val camera = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The Uri passed to the camera keys the temp file that FakeMediaStore created. The test
        // writes a 40x30 JPEG there itself, then delivers RESULT_OK with no data, since the image
        // is read from that file.
        val photo = FakeMediaStore.files.getValue(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null)

        a.v<View>(R.id.code_place_holder).performClick()
        val scan = shadowOf(a).nextStartedActivityForResult.intent
        // The scanner's answer arrives in the SCAN_RESULT extra, and PKG-5001 reappears later as
        // the barcode proof's description.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "PKG-5001"))

        a.v<View>(R.id.signature_place_holder).performClick()
        // Lets the pad screen appear before sign() looks up R.id.signaturePad.
        idle()
        sign(a)
        a.v<View>(R.id.done_img).performClick()
        idle()
        assertTrue(a.v<View>(R.id.check_sign).isShown)

        assertTrue(a.v<View>(R.id.check_photo).isShown && a.v<View>(R.id.check_bar_code).isShown)
        a.v<TextView>(R.id.input).setText("Left at reception")
        // The counter shows typed length over limit: "Left at reception" is 17 characters, against
        // 500.
        assertEquals("17/500", a.v<TextView>(R.id.tv_counter).text.toString())
        a.v<View>(R.id.bt_complete_order).performClick()
        // The driver going back to Available is the entry waited for, and the order's own status
        // entry is checked after it.
        idleUntil { server.log().contains("driver 512345678 status Available") }

        // Back from the signature screen, the order is still closed out once: one event, one dialog.
        assertEquals(listOf("orderidstatus 5001 4"), events.got)
        // Only the app's own confirmation dialogs have btn_yes, so filtering on it ignores other
        // dialogs, and exactly one must remain.
        val dialogs = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.btn_yes) != null }
        assertEquals(1, dialogs.size)
        dialogs[0].findViewById<View>(R.id.btn_yes).performClick()
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // 0 is the default returned when the extra is missing, so a missing id fails here.
        assertEquals(5001, shadowOf(a).resultIntent.getIntExtra(BaseConstant.EXTRA_ORDER_ID, 0))

        assertTrue(server.log().contains("order 5001 -> Completed (Left at reception)"))
        // Proofs are read back with the test's own token. Index 1 is the barcode because the order
        // asserted below is Photo, Barcode, Signature.
        val proofs = JsonParser.parseString(call("GET", "order/api/Order/5001/downloadRequirments"))
            .asJsonObject["data"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("Photo", "Barcode", "Signature"), proofs.map { it["name"].asString })
        assertEquals("PKG-5001", proofs[1]["description"].asString)
        // Every proof, the barcode one included, must carry a stored file.
        assertTrue(proofs.all { !it["file"].isJsonNull })
    }

    /** J17: a failed delivery with a reason picked from the list and a comment. */
    @Test fun reportsFailedDelivery() {
        call("PUT", "order/api/Order/5002/start")
        val a = open("failed", 5002)
        val reasons = a.v<RecyclerView>(R.id.rcv_reasons)
        // Waiting for all five reasons means the list has loaded, before the view holders are
        // looked up.
        idleUntil { reasons.adapter!!.itemCount == 5 }
        assertTrue(a.v<View>(R.id.reason_global_layout).isShown)
        assertFalse(a.v<View>(R.id.bt_complete_order).isEnabled)

        a.v<View>(R.id.failure_reason_ed).performClick()
        idle()
        // Position 1 is the second reason; its view holder exists only once the opened list has
        // been laid out, which is why the looper is idled first.
        val row = reasons.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Wrong address", row.findViewById<TextView>(R.id.reason_tv).text.toString())
        row.performClick()
        idle()
        assertEquals("Wrong address", a.v<TextView>(R.id.failure_reason_ed).text.toString())
        // Picking a reason is enough to enable the button, even before any comment is typed.
        assertTrue(a.v<View>(R.id.bt_complete_order).isEnabled)

        a.v<TextView>(R.id.input).setText("Gate closed")
        a.v<View>(R.id.bt_complete_order).performClick()
        idleUntil { server.log().contains("driver 512345678 status Available") }
        assertTrue(server.log().contains("order 5002 -> Failed (Gate closed)"))
        // A failed order posts status 5, against 4 for the completed order in the first test.
        assertEquals(listOf("orderidstatus 5002 5"), events.got)
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        assertEquals(a.getString(R.string.delivery_canceled_successfully), dialog.findViewById<TextView>(R.id.title).text.toString())
        dialog.findViewById<View>(R.id.btn_yes).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    /** The failure reasons come in the app's language. */
    @Test fun reasonsFollowAppLanguage() {
        // The language is switched before the screen opens, so the reasons load in Arabic.
        LogisApp.instance!!.setLanguages(BaseConstant.LANGUAGE_LITERAL_ARABIC)
        val a = open("failed", 5002)
        val reasons = a.v<RecyclerView>(R.id.rcv_reasons)
        idleUntil { reasons.adapter!!.itemCount == 5 }
        a.v<View>(R.id.failure_reason_ed).performClick()
        idle()
        // The same position, 1, now carries Arabic text.
        assertEquals("العنوان غير صحيح", reasons.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.reason_tv).text.toString())
    }

    /** J18: the signature screen saves the drawing as a JPEG and hands its path back. */
    @Test fun capturesSignature() {
        val a = open("success", 5004)
        loaded(a)
        a.v<View>(R.id.signature_place_holder).performClick()
        idle()
        assertEquals(a.getString(R.string.signature), a.v<TextView>(R.id.title_tv).text.toString())
        // Done stays disabled until something is drawn, and refresh_img clears the pad back to
        // that state.
        assertFalse(a.v<View>(R.id.done_img).isEnabled)
        sign(a)
        a.v<View>(R.id.refresh_img).performClick()
        assertFalse(a.v<View>(R.id.done_img).isEnabled)
        sign(a)
        a.v<View>(R.id.done_img).performClick()
        idle()

        assertEquals(a.getString(R.string.delivery_note), a.v<TextView>(R.id.title_tv).text.toString())
        assertTrue(a.v<View>(R.id.check_sign).isShown && a.v<View>(R.id.rm_sign).isShown)
        assertTrue(a.v<View>(R.id.bt_complete_order).isEnabled)
        // getDir("Images") must hold exactly one file, the saved drawing.
        val saved = a.getDir("Images", 0).listFiles()!!.single()
        // A JPEG file begins with byte 0xFF, so the first byte shows the drawing was saved as
        // JPEG.
        assertEquals(0xFF.toByte(), saved.readBytes()[0])

        // Tapping the done signature previews it; back returns to the form.
        a.v<View>(R.id.signature_place_holder).performClick()
        assertTrue(a.v<View>(R.id.img_delivery).isShown)
        // Back from the preview only closes it; the activity keeps running with the form shown.
        a.onBackPressed()
        assertTrue(a.v<View>(R.id.global_layout).isShown && !a.isFinishing)
    }

    /** Only the proofs an order requires are unlocked, and the button waits for all of them. */
    @Test fun unlocksOnlyRequiredProofs() {
        val photoOnly = open("success", 5002)
        loaded(photoOnly)
        // Clickability follows each order's requirements: 5002 needs a photo, 5003 a barcode, and
        // 5005 nothing.
        assertTrue(photoOnly.v<View>(R.id.photo_place_holder).isClickable)
        assertFalse(photoOnly.v<View>(R.id.signature_place_holder).isClickable)
        assertFalse(photoOnly.v<View>(R.id.bt_complete_order).isEnabled)

        val barcodeOnly = open("success", 5003)
        loaded(barcodeOnly)
        assertFalse(barcodeOnly.v<View>(R.id.photo_place_holder).isClickable)
        assertTrue(barcodeOnly.v<View>(R.id.code_place_holder).isClickable)
        barcodeOnly.v<View>(R.id.code_place_holder).performClick()
        shadowOf(barcodeOnly).receiveResult(shadowOf(barcodeOnly).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "X1"))
        idle()
        assertTrue(barcodeOnly.v<View>(R.id.bt_complete_order).isEnabled)
        // Removing the barcode hides its check and disables the button again, because a required
        // proof is missing.
        barcodeOnly.v<View>(R.id.rm_bar_code).performClick()
        assertFalse(barcodeOnly.v<View>(R.id.check_bar_code).isShown)
        assertFalse(barcodeOnly.v<View>(R.id.bt_complete_order).isEnabled)

        val none = open("success", 5005)
        loaded(none)
        // With nothing required, the button is enabled as soon as the requirements have loaded.
        assertTrue(none.v<View>(R.id.bt_complete_order).isEnabled)
        assertFalse(none.v<View>(R.id.photo_place_holder).isClickable || none.v<View>(R.id.code_place_holder).isClickable || none.v<View>(R.id.signature_place_holder).isClickable)
    }

    /** With the server gone, completing closes the screen without handing a result back. */
    @Test fun unreachableServerClosesWithoutResult() {
        val a = open("success", 5005)
        loaded(a)
        // The server stops only after loading, so only the completion call fails.
        server.stop()
        a.v<View>(R.id.bt_complete_order).performClick()
        idleUntil { a.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).resultCode)
        // A failed completion posts no status event.
        assertTrue(events.got.isEmpty())
    }

    /** A completion answered with a gateway's error page also closes the screen without a result. */
    @Test fun gatewayErrorPageClosesWithoutResult() = FailingProxy(server).use { proxy ->
        storeServers(proxy.url, server.url)
        val a = open("success", 5005)
        loaded(a)
        // The failing entry is added only after loading, so the requirements load normally first.
        proxy.failing += "/"
        a.v<View>(R.id.bt_complete_order).performClick()
        idleUntil { a.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).resultCode)
        assertTrue(events.got.isEmpty())
    }

    /** A photo whose media-store entry is gone by completion is not sent: the screen closes without a result. */
    @Test fun photoGoneBeforeCompletionIsNotSent() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val a = open("success", 5002)
        loaded(a)
        a.v<View>(R.id.photo_place_holder).performClick()
        val camera = shadowOf(a).nextStartedActivityForResult.intent
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null)
        // The entry is dropped after the camera result, so the photo slot is filled but the query
        // at completion finds no row for it.
        FakeMediaStore.files.remove(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)
        a.v<View>(R.id.bt_complete_order).performClick()
        idleUntil { a.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).resultCode)
        assertFalse(server.log().contains("5002/complete"))
    }

    /** With storage granted but not the camera, the bar code option asks for the camera instead of scanning. */
    @Test fun scanAsksForCamera() {
        // Storage stays granted from setUp; only the camera is denied.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA)
        val a = open("success", 5003)
        loaded(a)
        a.v<View>(R.id.code_place_holder).performClick()
        assertTrue(shadowOf(a).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.CAMERA))
        // Robolectric records the permission request as an activity started for result with this
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).nextStartedActivityForResult.intent.action)
    }

    /** A signature that cannot be written (its folder's name taken by a file) is not handed back; the pad stays open. */
    @Test fun unwrittenSignatureIsNotTaken() {
        val a = open("success", 5004)
        loaded(a)
        // Replaces app_Images, the directory that getDir("Images") maps to, with an empty file of
        // that name, so the signature cannot be saved there.
        File(a.dataDir, "app_Images").apply { deleteRecursively(); writeText("") }
        a.v<View>(R.id.signature_place_holder).performClick()
        idle()
        sign(a)
        a.v<View>(R.id.done_img).performClick()
        idle()
        assertEquals(a.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
        // The title still reads Signature, which means the pad stays open after the failure.
        assertEquals(a.getString(R.string.signature), a.v<TextView>(R.id.title_tv).text.toString())
    }

    /**
     * The mode extra picks the success or failed form. setup() creates, starts and resumes the
     * activity, and idle() then runs the work it posted.
     */
    private fun open(mode: String, orderId: Int): DeliveryNoteActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeliveryNoteActivity::class.java)
            .putExtra(BaseConstant.EXTRA_DELIVERY, mode).putExtra(BaseConstant.EXTRA_ORDER_ID, orderId)
        return Robolectric.buildActivity(DeliveryNoteActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Waits until the screen has the order's requirements and the failure reasons. */
    private fun loaded(a: DeliveryNoteActivity) = idleUntil {
        // The first child fragment of navFragment is the one holding the form.
        // ViewModelProvider(f) returns the view model scoped to it, and the wait ends once both
        // lists are non-null.
        val f = a.supportFragmentManager.findFragmentById(R.id.navFragment)!!.childFragmentManager.fragments[0]
        ViewModelProvider(f).get(CompleteOrderViewModel::class.java).let { it.requirementList.value != null && it.failureReasonList.value != null }
    }

    /**
     * Draws one stroke: down at (20,20), moves to (60,45) and (100,70), up at (140,95), with event
     * times 30 ms apart after down time t.
     */
    private fun sign(a: Activity) {
        val pad = a.v<View>(R.id.signaturePad)
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30L, action, 20f + i * 40f, 20f + i * 25f, 0))
        }
        idle()
    }

    /**
     * Sends an authenticated request straight to the stub and returns the body; any non-2xx code
     * fails the test with the path and code.
     */
    private fun call(method: String, path: String): String {
        val c = URL(server.url + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        check(c.responseCode in 200..299) { "$path: ${c.responseCode}" }
        return c.inputStream.bufferedReader().readText()
    }

    /**
     * Runs the main-looper tasks that are due now.
     */
    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    private fun <T : View> Activity.v(id: Int): T = findViewById(id)

    class Events {
        val got = mutableListOf<String>()
        // Keeps only events starting with orderidstatus, so other String events on the bus leave
        // the equality checks unaffected.
        @Subscribe fun on(event: String) { if (event.startsWith("orderidstatus")) got.add(event) }
    }

    /** The device's media store: each inserted row is a file the camera writes into. */
    class FakeMediaStore : ContentProvider() {
        /**
         * Keyed by the Uri that insert returns. Tests read it to find where the camera should
         * write, and remove entries from it to make one vanish.
         */
        companion object { val files = mutableMapOf<Uri, File>() }
        override fun onCreate() = true
        /**
         * The first insert gives .../1 and the next gives .../2, each backed by a new empty temp
         * .jpg.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            Uri.withAppendedPath(uri, "${files.size + 1}").also { files[it] = File.createTempFile("camera", ".jpg") }
        /**
         * Returns one DATA row with the file's path while the Uri is mapped, or an empty cursor
         * once it has been removed.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { files[uri]?.let { addRow(arrayOf(it.path)) } }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
