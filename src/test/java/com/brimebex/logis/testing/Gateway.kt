package com.brimebex.logis.testing

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URL

/** Stops [server] and answers on its port as a gateway with the backend down does: every call gets a 502 HTML page. */
fun gatewayInPlaceOf(server: StubServer): MockWebServer {
    server.stop()
    return MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(502)
                .setHeader("Content-Type", "text/html").setBody("<html><body><h1>502 Bad Gateway</h1></body></html>")
        }
        start(InetAddress.getByName("127.0.0.1"), URL(server.url).port)
    }
}
