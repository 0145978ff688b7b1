/*
 * Checks that an expired access token is renewed during a call. The stub server issues tokens that
 * live one second. The test signs in, waits past that life and launches the app. It then expects a
 * refresh_token grant in the server log and new access and refresh tokens for the stored user.
 */
package com.brimebex.logis.push

import com.brimebex.logis.auth.awaitStart
import com.brimebex.logis.auth.launch
import com.brimebex.logis.auth.prefs
import com.brimebex.logis.auth.storedUser
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.testing.StubServer
import com.brimebex.logis.ui.dashboard.main.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    private val server = StubServer.start(tokenTtlSeconds = 1)

    @After fun tearDown() = server.stop()

    @Test fun `J6 a call answered 401 refreshes the token at the stored auth server and is retried with it`() {
        StubServer.pointApp(server)
        val old = StubServer.signIn(server)
        prefs().putBoolean(BaseConstant.KEY_HAS_ORDER_IN_TRANSIT, true)
        // 1.5 s is past the 1 s token lifetime set for this server, so the first API call of the
        // launch gets 401.
        Thread.sleep(1500)
        launch()
        awaitStart(MainActivity::class.java)
        assertTrue(server.log().contains("token (refresh_token) issued for 512345678"))
        assertFalse(prefs().getBoolean(BaseConstant.KEY_HAS_ORDER_IN_TRANSIT, true))
        val user = storedUser()!!
        assertNotEquals(old.access_token, user.access_token)
        assertNotEquals(old.refreshToken, user.refreshToken)
    }
}
