package com.brimebex.logis.data

import com.brimebex.logis.testing.storeServers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

    @Test
    fun signInGoesToTheAuthServerAndRefreshesThereOn401() {
        val users = appGraph().exposeUserRepositoryImpl()
        auth.enqueue(MockResponse().setBody("sent"))
        assertEquals("sent", users.login("512345678").await().values()[0])
        with(auth.takeRequest()) {
            assertEquals("/Account/GenerateOTP", path)
            assertEquals("""{"AppVersion":"IOS-1.1","MobileNumber":"512345678"}""", body.readUtf8())
        }

        auth.enqueue(MockResponse().setBody("""{"access_token":"a1","expires_in":60,"refresh_token":"r1","scope":"s","token_type":"Bearer"}"""))
        val user = users.verifyOtp("password", "512345678", "1234", "openid", "MobileClient").await().values()[0]
        assertEquals(listOf("a1", "Bearer", "512345678", "r1"), listOf(user.access_token, user.token_type, user.username, user.refreshToken))
        with(auth.takeRequest()) {
            assertEquals("/connect/token", path)
            assertEquals("grant_type=password&username=512345678&password=1234&scopescope=openid&Client_Id=MobileClient", body.readUtf8())
        }
        assertEquals(user, users.getUser().await().values()[0])

        api.enqueue(MockResponse().setResponseCode(401))
        auth.enqueue(MockResponse().setBody("""{"data":{"access_token":"a2","expires_in":60,"refresh_token":"r2","token_type":"Bearer"},"resultCode":"ok","success":true}"""))
        api.enqueue(MockResponse().setBody("""{"data":[{"id":1}],"totalRecords":1}"""))
        assertEquals(1, appGraph().exposeOrderRepositoryImpl().getOrder().await().values()[0][0].id)
        assertEquals("Bearer a1", api.takeRequest().getHeader("Authorization"))
        with(auth.takeRequest()) {
            assertEquals("/connect/token", path)
            val form = body.readUtf8()
            assertTrue(form, form.startsWith("grant_type=refresh_token&client_id=MobileClient&") && form.endsWith("&refresh_token=r1"))
        }
        assertEquals("Bearer a2", api.takeRequest().getHeader("Authorization"))
        assertEquals("r2", users.getUser().await().values()[0].refreshToken)
    }
}
