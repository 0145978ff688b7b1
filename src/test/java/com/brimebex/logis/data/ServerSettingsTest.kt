/*
 * Checks, under Robolectric, that the app's HTTP stack routes each request by the two stored base
 * URLs. OTP generation and token grants go to the auth MockWebServer, and order calls go to the
 * api one. setUp starts both servers before storing their root URLs, because url() needs a started
 * server. The tests drive the user and order repositories from appGraph(), queue canned answers on
 * each server, and read the recorded requests back in order with takeRequest. Each enqueue must
 * therefore match the order in which the code under test makes its calls.
 */
package com.brimebex.logis.data

import android.net.Uri
import com.brimebex.logis.testing.idleUntil
import com.brimebex.logis.testing.storeServers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import java.util.concurrent.TimeUnit
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The stored base_url and base_auth_url decide where the API, the sign-in and the token refresh go. */
@RunWith(RobolectricTestRunner::class)
class ServerSettingsTest {

    private val api = MockWebServer()
    private val auth = MockWebServer()

    @Before
    fun setUp() {
        api.start()
        auth.start()
        storeServers(api.url("/").toString(), auth.url("/").toString())
    }

    @After
    fun tearDown() {
        api.shutdown()
        auth.shutdown()
    }

    /**
     * Refresh answer wrapped in a data envelope, where n tags the tokens: refreshed(2) yields
     * access token a2 and refresh token r2, so an assertion can tell which refresh produced the
     * stored user.
     */
    private fun refreshed(n: Int) = MockResponse().setBody("""{"data":{"access_token":"a$n","expires_in":60,"refresh_token":"r$n","token_type":"Bearer"}}""")

    /**
     * One-order page whose first id, 1, is what the getOrder assertions read back.
     */
    private fun orders() = MockResponse().setBody("""{"data":[{"id":1}],"totalRecords":1}""")

    @Test
    fun signInGoesToTheAuthServerAndRefreshesThereOn401() {
        val users = appGraph().exposeUserRepositoryImpl()
        val logged = StringBuilder()
        // Collects every message published to the okhttp3.OkHttpClient logger during sign-in, so
        // the text can be searched for token fields afterwards.
        val okHttpLog = object : Handler() {
            override fun publish(record: LogRecord) { logged.append(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(okHttpLog)
        auth.enqueue(MockResponse().setBody("sent"))
        // login hands back the raw body, so the plain text queued comes back as its single value.
        assertEquals("sent", users.login("512345678").await().values()[0])
        with(auth.takeRequest()) {
            assertEquals("/Account/GenerateOTP", path)
            assertEquals("""{"AppVersion":"IOS-1.1","MobileNumber":"512345678"}""", body.readUtf8())
        }

        // The password grant's answer is bare, without the data envelope that the later refresh
        // answers carry.
        auth.enqueue(MockResponse().setBody("""{"access_token":"a1","expires_in":60,"refresh_token":"r1","scope":"s","token_type":"Bearer"}"""))
        val user = users.verifyOtp("password", "512345678", "1234", "openid", "MobileClient").await().values()[0]
        assertEquals(listOf("a1", "Bearer", "512345678", "r1"), listOf(user.access_token, user.token_type, user.username, user.refreshToken))
        with(auth.takeRequest()) {
            assertEquals("/connect/token", path)
            // The form fields must appear in exactly this order, because the whole body is
            // compared as one string.
            assertEquals("grant_type=password&username=512345678&password=1234&scope=openid&Client_Id=MobileClient", body.readUtf8())
        }
        assertEquals(user, users.getUser().await().values()[0])
        // a build that is not debuggable writes no tokens to the log
        Logger.getLogger("okhttp3.OkHttpClient").removeHandler(okHttpLog)
        assertFalse(logged.toString(), logged.contains("refresh_token"))

        // Queued in call order: the api rejects the first order call with 401, auth grants a2/r2,
        // then the api answers the retried call.
        api.enqueue(MockResponse().setResponseCode(401))
        auth.enqueue(MockResponse().setBody("""{"data":{"access_token":"a2","expires_in":60,"refresh_token":"r2","token_type":"Bearer"},"resultCode":"ok","success":true}"""))
        api.enqueue(MockResponse().setBody("""{"data":[{"id":1}],"totalRecords":1}"""))
        assertEquals(1, appGraph().exposeOrderRepositoryImpl().getOrder().await().values()[0][0].id)
        // The first api request still carried the old token a1, and the second one below carries
        // a2.
        assertEquals("Bearer a1", api.takeRequest().getHeader("Authorization"))
        with(auth.takeRequest()) {
            assertEquals("/connect/token", path)
            val form = body.readUtf8()
            // Only the start and end of the form are pinned, and the old refresh token r1 must be
            // the last field.
            assertTrue(form, form.startsWith("grant_type=refresh_token&client_id=MobileClient&") && form.endsWith("&refresh_token=r1"))
        }
        assertEquals("Bearer a2", api.takeRequest().getHeader("Authorization"))
        assertEquals("r2", users.getUser().await().values()[0].refreshToken)
    }

    @Test
    fun aRefreshKeepsTheUserServesParallelCallsOnceAndIsNotRepeated() {
        val users = appGraph().exposeUserRepositoryImpl()
        val orderRepository = appGraph().exposeOrderRepositoryImpl()
        (auth.dispatcher as QueueDispatcher).setFailFast(true)
        auth.enqueue(MockResponse().setBody("""{"access_token":"a1","expires_in":60,"refresh_token":"r1","token_type":"Bearer"}"""))
        users.verifyOtp("password", "512345678", "1234", "openid", "MobileClient").await()
        // setPhoto is subscribed but not awaited, and the user read below must still carry this
        // photo after the refresh.
        users.setPhoto(Uri.parse("file:///me.jpg")).test()

        // two calls answered 401 together make one refresh, and both are retried with its token
        api.enqueue(MockResponse().setResponseCode(401))
        api.enqueue(MockResponse().setResponseCode(401))
        // The single refresh answer is held back one second, so both 401 answers arrive while it
        // is pending.
        auth.enqueue(refreshed(2).setHeadersDelay(1, TimeUnit.SECONDS))
        api.enqueue(orders())
        api.enqueue(orders())
        val calls = listOf(orderRepository.getOrder().test(), orderRepository.getOrder().test())
        // A call that errors also ends the wait, and the per-call value count is then checked.
        idleUntil { calls.all { it.valueCount() + it.errorCount() > 0 } }
        calls.forEach { it.assertValueCount(1) }
        // Two auth requests: the sign-in grant and one shared refresh.
        assertEquals(2, auth.requestCount)
        with(users.getUser().await().values()[0]) {
            assertEquals(listOf("a2", "512345678", "file:///me.jpg"), listOf(access_token, username, photo))
        }

        // a refused refresh keeps the stored user, and a call refused again after a refresh is not refreshed again
        api.enqueue(MockResponse().setResponseCode(401))
        // Order of events: call 1 gets 401, its refresh is refused with 400, and it fails. Call 2
        // gets 401, refreshes to r3, is retried, gets 401 again and fails without another refresh.
        auth.enqueue(MockResponse().setResponseCode(400).setBody("""{"detail":[{"code":"InvalidGrant","message":"invalid"}]}"""))
        api.enqueue(MockResponse().setResponseCode(401))
        auth.enqueue(refreshed(3))
        api.enqueue(MockResponse().setResponseCode(401))
        repeat(2) { assertEquals(401, (orderRepository.getOrder().await().errors().single() as HttpException).code()) }
        // The count goes from 2 to 4: one refused refresh and one granted.
        assertEquals(4, auth.requestCount)
        assertEquals("r3", users.getUser().await().values()[0].refreshToken)
    }
}
