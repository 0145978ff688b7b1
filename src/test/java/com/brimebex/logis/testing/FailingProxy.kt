package com.brimebex.logis.testing

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * A MockWebServer in front of [server]: a call whose path holds one of [failing] gets a gateway's HTML error page, the
 * rest go on to the server; the answer to one whose path holds one of [slow] comes a second late.
 */
class FailingProxy(private val server: StubServer) : Closeable {
    val failing: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val slow: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val web = MockWebServer()
    private val client = OkHttpClient()
    val url: String

    init {
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                if (failing.any { path.contains(it) }) return MockResponse().setResponseCode(502).setBody("<html><body><h1>502 Bad Gateway</h1></body></html>")
                val body = if (request.method == "GET") null else request.body.readByteArray().toRequestBody(request.getHeader("Content-Type")?.toMediaTypeOrNull())
                val call = Request.Builder().url(server.url + path.drop(1)).method(request.method!!, body)
                request.getHeader("Authorization")?.let { call.header("Authorization", it) }
                client.newCall(call.build()).execute().use { answer ->
                    return MockResponse().setResponseCode(answer.code).setHeader("Content-Type", answer.header("Content-Type") ?: "text/plain")
                        .setBody(Buffer().write(answer.body!!.bytes())).setHeadersDelay(if (slow.any { path.contains(it) }) 1L else 0L, TimeUnit.SECONDS)
                }
            }
        }
        web.start()
        url = web.url("/").toString()
    }

    override fun close() = web.shutdown()
}
