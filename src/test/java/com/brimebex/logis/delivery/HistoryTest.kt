/*
 * Checks History in MainActivity and the screens it leads to, HistoryDetailActivity and
 * AttachmentActivity, against a StubServer. setUp starts and points the server and signs in,
 * keeping the token that send() uses to act on orders over plain OkHttp. openHistory builds
 * MainActivity, opens History from the drawer, waits for an exact row count and returns each row's
 * view. Each following activity is built by hand from the intent the previous one started, because
 * Robolectric records started activities without launching them. FailingProxy is put in front of
 * the server when error pages are tested.
 */
package com.brimebex.logis.delivery

import android.app.Activity
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brimebex.logis.R
import com.brimebex.logis.dashboard.openItem
import com.brimebex.logis.testing.FailingProxy
import com.brimebex.logis.testing.StubServer
import com.brimebex.logis.testing.idleUntil
import com.brimebex.logis.testing.storeServers
import com.brimebex.logis.ui.dashboard.history.HistoryFragment
import com.brimebex.logis.ui.dashboard.history.attachment.AttachmentActivity
import com.brimebex.logis.ui.dashboard.history.details.HistoryDetailActivity
import com.brimebex.logis.ui.dashboard.main.MainActivity
import org.eclipse.paho.android.service.MqttService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryTest {
    private lateinit var server: StubServer
    private lateinit var token: String

    @Before fun setUp() {
        server = StubServer.start()
        StubServer.pointApp(server)
        token = StubServer.signIn(server).access_token
    }

    @After fun tearDown() = server.stop()

    /** J19: the drawer's History lists the finished orders with status, colour, duration and date. */
    @Test fun listsFinishedOrders() {
        // The stub's history holds two finished orders; the third row appears only after
        // completeWithProofs.
        val rows = openHistory(2)
        val done = rows[0]
        val failed = rows[1]
        assertEquals("ORD-5090", done.text(R.id.order_id))
        assertEquals(done.context.getString(R.string.completed_success), done.text(R.id.desc_status))
        assertEquals(done.context.getColor(R.color.color_switch_sel), done.findViewById<TextView>(R.id.desc_status).currentTextColor)
        // Duration is shown in hours and minutes, with a zero hour kept, as in "0 hour 42 min".
        assertEquals("0 hour 42 min", done.text(R.id.tv_time))
        assertEquals("ORD-5091", failed.text(R.id.order_id))
        assertEquals(done.context.getString(R.string.fail), failed.text(R.id.desc_status))
        assertEquals(done.context.getColor(R.color.invalid_color), failed.findViewById<TextView>(R.id.desc_status).currentTextColor)
        assertEquals("1 hour 15 min", failed.text(R.id.tv_time))
        // createdFromResId reports which drawable resource the status icon was set from.
        assertEquals(R.drawable.ic_failed, shadowOf(failed.findViewById<ImageView>(R.id.icon_status).drawable).createdFromResId)
        // The failed order is dated yesterday, formatted day.month.year.
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), failed.text(R.id.tv_date))

        // Settings, then Back: the history shown again from the back stack has each row once
        val main = done.context as MainActivity
        // Going to Settings and back brings History back from the back stack, and it fetches the
        // list again.
        main.openItem(R.id.settings_slide_menu_item)
        idle()
        main.onBackPressed()
        // Waits for the second successful history request in the log, then idles so its rows are
        // bound. A list that was appended to rather than replaced would count 4.
        idleUntil { Regex("GET /order/api/DriverOrder/history -> 200").findAll(server.log()).count() == 2 }
        idle()
        // single() also checks that the fragment manager holds only one HistoryFragment.
        val history = main.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
        assertEquals(2, history.view!!.findViewById<RecyclerView>(R.id.rcv_order).adapter!!.itemCount)
    }

    /** J20: a finished order's details open its attachments: the proof images and the barcode text. */
    @Test @Config(qualifiers = "h1200dp") fun showsDetailsAndAttachments() {
        completeWithProofs(5001, "PKG-5001")
        val row = openHistory(3)[2]
        assertEquals("ORD-5001", row.text(R.id.order_id))
        row.performClick()
        val main = row.context as Activity
        // The click only records the started intent, and the details activity is built from it.
        val details = Robolectric.buildActivity(HistoryDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("Al Olaya Tower", details.findViewById<TextView>(R.id.address_value).text.toString())
        assertEquals("At the door", details.findViewById<TextView>(R.id.comments_value).text.toString())
        val attachments = details.findViewById<TextView>(R.id.btn_attachments)
        // The button is enabled once the attachments have loaded, and its label carries their
        // count, 3.
        idleUntil { attachments.isEnabled }
        assertEquals(details.getString(R.string.history_detail_attachments, 3), attachments.text.toString())

        attachments.performClick()
        val screen = Robolectric.buildActivity(AttachmentActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rcv_attachment)
        idle()
        val items = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // The attachments come back as Signature, Photo, Barcode, not in the order they were sent.
        assertEquals(listOf("Signature", "Photo", "Barcode"), items.map { it.text(R.id.tv_title_attachment) })
        assertEquals("PKG-5001", items[2].text(R.id.tv_code_bar))
        // The barcode row shows its text and keeps the image layout hidden.
        assertFalse(items[2].findViewById<View>(R.id.img_attachment_layout).isShown)
        // The two image rows load asynchronously; each must end with a bitmap and its progress
        // view gone.
        idleUntil { items.take(2).all { it.findViewById<ImageView>(R.id.img_attachment).drawable is BitmapDrawable } }
        assertTrue(items.take(2).all { it.findViewById<View>(R.id.progress).visibility == View.GONE })
    }

    /** J19, J20: a gateway's HTML error page, for an order's attachments or for the history, is reported as a failure. */
    @Test fun reportsServerErrorPages() = FailingProxy(server).use { proxy ->
        storeServers(proxy.url, server.url)
        // Only the attachments request fails at first, so the history itself still loads.
        proxy.failing += "/downloadRequirments"
        val row = openHistory(2)[0]
        row.performClick()
        val details = Robolectric.buildActivity(HistoryDetailActivity::class.java, shadowOf(row.context as Activity).nextStartedActivity).setup().get()
        val failed = details.getString(R.string.something_went_wrong)
        idleUntil { ShadowToast.getTextOfLatestToast() == failed }
        // The attachments button stays disabled after the failure.
        assertFalse(details.findViewById<View>(R.id.btn_attachments).isEnabled)

        // Clears the toast record, so the wait below can only be met by a new toast.
        ShadowToast.reset()
        proxy.failing += "/DriverOrder/history"
        // With the history request failing, no rows are expected.
        openHistory(0)
        idleUntil { ShadowToast.getTextOfLatestToast() == failed }
    }

    private fun openHistory(count: Int): List<View> {
        val app = RuntimeEnvironment.getApplication()
        // Any bind to MqttService fails, so opening MainActivity does not bring that service up.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MqttService::class.java))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.openItem(R.id.history_slide_menu_item)
        idle()
        val list = main.findViewById<RecyclerView>(R.id.rcv_order)
        idleUntil { list.adapter?.itemCount == count }
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Starts and completes an order over HTTP, as another device would have done. */
    private fun completeWithProofs(id: Int, code: String) {
        // An 8x8 PNG, sent as each of the three proof images.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val image = png.toRequestBody("image/png".toMediaType())
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("OrderId", "$id")
            .addFormDataPart("PhotoImage", "p.png", image).addFormDataPart("BarcodeImage", "b.png", image)
            .addFormDataPart("SignatureImage", "s.png", image).addFormDataPart("Comments", "At the door")
            .addFormDataPart("Barcode", code).build()
        // Starts the order with an empty PUT body, then completes it with the multipart form. The
        // Barcode part carries the code that the attachments list shows later.
        send("order/api/Order/$id/start", RequestBody.create(null, ByteArray(0)))
        send("order/api/Order/$id/complete", body)
    }

    /**
     * PUT with the test's token. An unsuccessful code fails with the path and code, and use closes
     * the response.
     */
    private fun send(path: String, body: RequestBody) = OkHttpClient().newCall(
        Request.Builder().url(server.url + path).header("Authorization", "Bearer $token").put(body).build()
    ).execute().use { check(it.isSuccessful) { "$path: ${it.code}" } }

    /**
     * Text of the TextView with this id inside a row or screen.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Runs the main-looper tasks that are due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
