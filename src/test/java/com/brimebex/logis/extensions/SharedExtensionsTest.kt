/*
 * Runs plain JUnit, without Robolectric, over the shared extension functions, feeding each a fixed
 * input and checking the output. mapNetworkErrors is driven through Single.error and through a
 * real OkHttp call, and results are read back with TestObserver.
 */
package com.brimebex.logis.extensions

import com.brimebex.logis.data.models.NoNetworkException
import com.brimebex.logis.data.models.ServerUnreachableException
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The rules the repositories and view models rest on: error mapping, the date form, the PIN check. */
class SharedExtensionsTest {

    /**
     * Passes the throwable through mapNetworkErrors and returns the single error the TestObserver
     * received.
     */
    private fun mapped(error: Throwable): Throwable =
        Single.error<String>(error).mapNetworkErrors().test().errors().single()

    @Test
    fun connectionFailuresBecomeNetworkExceptions_httpErrorsPassUnchanged() {
        val noHost = UnknownHostException("api.fleet.example")
        assertTrue(mapped(noHost) is NoNetworkException)
        // The mapped exception keeps the original as its cause.
        assertSame(noHost, mapped(noHost).cause)
        assertTrue(mapped(SocketTimeoutException()) is ServerUnreachableException)

        val http = HttpException(Response.error<String>(401, "{}".toResponseBody(null)))
        // HTTP errors and unrelated exceptions come back as the same instance, unwrapped.
        assertSame(http, mapped(http))
        val other = IllegalStateException()
        assertSame(other, mapped(other))

        // A real refused connection: a loopback port with nothing listening.
        val port = ServerSocket(0).use { it.localPort }
        val error = Single.fromCallable {
            OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:$port/").build()).execute()
        }.mapNetworkErrors().test().await().errors().single()
        assertTrue(error is ServerUnreachableException)
    }

    @Test
    fun fullDateHoldsTheDayTheTodayFilterLooksFor() {
        // The date is reordered to day.month.year and the time is dropped.
        assertEquals("05.03.2024", "2024-03-05T14:30:00".getFullDate())
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date())
        val today = SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Date())
        assertTrue(now.getFullDate().contains(today, true))
        // Empty input gives empty output rather than an error.
        assertEquals("", "".getFullDate())
    }

    @Test
    fun isIntegerAcceptsDigitsOnly() {
        // Leading zeros are accepted, while a letter, a decimal point, a sign or an empty string
        // are rejected.
        assertTrue(isInteger("0123"))
        assertFalse(isInteger("12a4"))
        assertFalse(isInteger("1.23"))
        assertFalse(isInteger("-123"))
        assertFalse(isInteger(""))
    }
}
