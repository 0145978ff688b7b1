/*
 * Drives the sign-in and code screens under Robolectric against a StubServer that each test starts
 * and points the app at, then checks what the screens show, what gets stored and which calls
 * appear in the server log. Helpers from AuthFlow open the screens and type the code. When a test
 * needs an auth answer the StubServer does not give, authAnswers moves the auth base URL to a
 * MockWebServer that has that answer queued. setUp and tearDown start and stop the servers around
 * every test.
 */
package com.brimebex.logis.auth

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.testing.StubServer
import com.brimebex.logis.testing.idleUntil
import com.brimebex.logis.ui.auth.verify.VerifyOtpActivity
import com.brimebex.logis.ui.dashboard.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var server: StubServer
    private val phone = "512345678"
    /**
     * Only tests that call authAnswers send requests to it, but tearDown shuts it down after every
     * test.
     */
    private val gateway = MockWebServer()

    @Before fun setUp() { server = StubServer.start(); StubServer.pointApp(server) }

    @After fun tearDown() { server.stop(); gateway.shutdown() }

    /** Points the auth calls at [gateway], which answers the next one with [code] and [body]. */
    private fun authAnswers(code: Int, body: String) {
        // One queued response serves one request, so each call covers a single auth call.
        gateway.enqueue(MockResponse().setResponseCode(code).setBody(body))
        // Only the auth base URL moves, so the other API calls still reach the StubServer.
        prefs().putString(BaseConstant.BASE_AUTH_URL, gateway.url("/").toString())
    }

    /**
     * Advances the main looper's clock and runs the posts due in that time, so the 60 s countdown
     * passes without real waiting.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Counts literal matches in the server log, with the text escaped so characters such as + or (
     * are not read as regex syntax. For example, two OTP requests for 512345678 give count("OTP
     * for 512345678") == 2.
     */
    private fun count(text: String) = Regex(Regex.escape(text)).findAll(server.log()).count()

    @Test fun `J2 the logo opens the server dialog, which requires both URLs and stores them ending in a slash`() {
        val signIn = signInScreen()
        signIn.findViewById<View>(R.id.view_login_user_image_container).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.dialog_save_url).performClick()
        assertEquals(signIn.getString(R.string.fill_required), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.dialog_cancel_url).performClick()
        assertFalse(dialog.isShowing)

        signIn.findViewById<View>(R.id.view_login_user_image_container).performClick()
        // Clicking the logo again opens a new dialog, so the latest one is looked up instead of
        // reusing the closed one.
        val second = ShadowDialog.getLatestDialog()
        // The base URL is typed without a trailing slash and the auth URL with one, so the stored
        // values show the slash is added only when it is missing.
        second.findViewById<EditText>(R.id.dialog_base_url).setText("http://127.0.0.1:9001")
        second.findViewById<EditText>(R.id.dialog_base_auth_url).setText("http://127.0.0.1:9002/")
        second.findViewById<View>(R.id.dialog_save_url).performClick()
        assertFalse(second.isShowing)
        assertEquals("http://127.0.0.1:9001/", prefs().getString(BaseConstant.BASE_URL, ""))
        assertEquals("http://127.0.0.1:9002/", prefs().getString(BaseConstant.BASE_AUTH_URL, ""))
    }

    @Test fun `J3 a valid number requests an OTP and opens the code screen`() {
        val signIn = signInScreen()
        signIn.findViewById<EditText>(R.id.view_login_user_name_edit_text).setText(phone)
        signIn.findViewById<View>(R.id.view_login_sign_in_button).performClick()
        val intent = awaitStart(VerifyOtpActivity::class.java)
        // The code screen receives the number exactly as typed, without a country code.
        assertEquals(phone, intent.getStringExtra(BaseConstant.EXTRA_PHONE))
        assertTrue(server.log().contains("OTP for $phone"))
        // the disabled picker gives +966, so no country-code error is shown
        assertFalse(signIn.findViewById<View>(R.id.view_sign_in_ccp).isEnabled)
        assertEquals(View.GONE, signIn.findViewById<View>(R.id.invalid_phone_number).visibility)
    }

    @Test fun `J3 a bad number, a blocked driver and no network each show their message`() {
        val signIn = signInScreen()
        val label = signIn.findViewById<TextView>(R.id.invalid_phone_number)
        fun attempt(number: String, message: Int) {
            signIn.findViewById<EditText>(R.id.view_login_user_name_edit_text).setText(number)
            signIn.findViewById<View>(R.id.view_login_sign_in_button).performClick()
            // The wait checks the text as well as visibility, because the label can still be
            // visible from the previous attempt with another message.
            idleUntil { label.visibility == View.VISIBLE && label.text.toString() == signIn.getString(message) }
        }
        attempt("0512345678", R.string.invalid_phone)
        // The StubServer answers this number as a blocked driver.
        attempt("598765432", R.string.blocked_user)
        // Nothing listens on port 1 of the loopback, so the request fails the way it would with no
        // network.
        prefs().putString(BaseConstant.BASE_AUTH_URL, "http://127.0.0.1:1/")
        attempt(phone, R.string.no_internet_connection)
        // None of the three attempts may lead to an OTP being issued.
        assertEquals(0, count("OTP for"))
    }

    @Test fun `J4 the four boxes move focus, the fourth digit verifies, the user is stored, orders fetched and the dashboard opens`() {
        val otp = openOtp(phone)
        // server.otp gives the code the StubServer issued for this number, so the test depends on
        // no fixed code.
        val code = server.otp(phone)
        otp.findViewById<EditText>(R.id.view_otp_code_one).setText(code.substring(0, 1))
        assertTrue(otp.findViewById<EditText>(R.id.view_otp_code_two).isFocused)
        otp.type(code)
        val intent = awaitStart(MainActivity::class.java)
        // Masking the flags checks that both CLEAR_TASK and NEW_TASK are set while still allowing
        // other flags, so the dashboard starts in a cleared task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        val user = storedUser()!!
        assertEquals(phone, user.username)
        assertTrue(ShadowLog.getLogs().none { user.access_token in it.msg || user.refreshToken in it.msg })
        // Only the log after the token was issued is searched, which checks that the orders are
        // fetched after sign-in.
        assertTrue(server.log().substringAfter("token (password) issued for $phone").contains("GET /order/api/DriverOrder -> 200"))
    }

    @Test fun `the 60 s countdown ends in resend, a resend restarts it, a locked one blocks verifying`() {
        val otp = openOtp(phone)
        val timer = otp.findViewById<View>(R.id.timer_layout)
        val resend = otp.findViewById<View>(R.id.resend_layout)
        // Right after the screen opens, the timer already shows 59, one second into the 60 s
        // countdown.
        assertEquals(otp.getString(R.string.time, "59"), otp.findViewById<TextView>(R.id.timer_tv).text.toString())
        idleFor(60)
        assertEquals(View.GONE, timer.visibility)
        resend.performClick()
        idleUntil { timer.visibility == View.VISIBLE && resend.visibility == View.GONE }
        // One OTP comes from signing in and one from the resend.
        assertEquals(2, count("OTP for $phone"))

        // From here the auth calls get the MockWebServer's UserLocked answer, which the screen
        // must show as blocked_user.
        authAnswers(400, "UserLocked")
        // The restarted countdown has to run out before resend can be tapped again.
        idleFor(60)
        resend.performClick()
        val error = otp.findViewById<TextView>(R.id.view_invalid_code)
        idleUntil { error.text.toString() == otp.getString(R.string.blocked_user) }
        // The label is cleared so that verifying must set blocked_user again by itself.
        error.text = ""
        otp.type(server.otp(phone))
        assertEquals(otp.getString(R.string.blocked_user), error.text.toString())
        assertEquals(0, count("token (password)"))
    }

    @Test fun `J5 the catalogue fetched at sign-in gives a wrong code the server's message in the app's language`() {
        // The language is set before the screens open, so the fetched catalogue's message is
        // picked in Arabic.
        LogisApp.instance!!.setLanguages(BaseConstant.LANGUAGE_LITERAL_ARABIC)
        val otp = openOtp(phone)
        val error = otp.findViewById<TextView>(R.id.view_invalid_code)
        // Filling only the fourth box leaves the code incomplete, which must give the app's own
        // Arabic message.
        otp.findViewById<EditText>(R.id.view_otp_code_four).setText("1")
        assertEquals("يرجى إدخال الرمز كاملاً", error.text.toString())
        // Picks a code certain to differ from the issued one: 1111 when the issued code is 0000,
        // else 0000.
        otp.type(if (server.otp(phone) == "0000") "1111" else "0000")
        idleUntil { error.text.toString() == "رمز التحقق غير صحيح." }
        assertTrue(server.log().contains("GET /organization/api/Setting/displayMessages -> 200"))
        // The fourth box must also turn the error colour.
        assertEquals(Color.parseColor("#F83B3B"), otp.findViewById<EditText>(R.id.view_otp_code_four).currentTextColor)

        // a gateway's error page carries no message: the generic one is shown
        authAnswers(502, "<html><body>502 Bad Gateway</body></html>")
        // Cleared first so the wait below sees a new value and not the earlier message.
        error.text = ""
        // Any four digits work here, since the MockWebServer answers whatever is sent with the 502
        // page.
        otp.type("1234")
        idleUntil { error.text.toString() == otp.getString(R.string.invalid_otp) }
    }

    @Test fun `J9 choosing Arabic asks to restart, stores the language, and the next start is right-to-left`() {
        val signIn = signInScreen()
        signIn.findViewById<View>(R.id.tv_arabic).performClick()
        val choice = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(signIn.getString(R.string.setting_select_language_pop_up_title), shadowOf(choice).title)
        // Item 1 of the language list is the one that leads to Arabic, as the stored language
        // checked below shows.
        shadowOf(choice).clickOnItem(1)
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(signIn.getString(R.string.setting_restart_app_confirmation), shadowOf(confirm).message)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the restart itself is 500 ms later and is not reached
        assertEquals(BaseConstant.LANGUAGE_LITERAL_ARABIC, LogisApp.instance!!.getLanguages())

        // A fresh activity picks up the stored language, so it must come up right-to-left with an
        // ar locale.
        val next = Robolectric.buildActivity(VerifyOtpActivity::class.java).setup().get()
        assertEquals(View.LAYOUT_DIRECTION_RTL, next.window.decorView.layoutDirection)
        assertEquals("ar", next.resources.configuration.locales[0].language)
    }
}
