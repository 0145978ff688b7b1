/*
 * Checks where the launcher's splash leads. With a user signed in through StubServer.signIn, it
 * fetches orders and opens the dashboard; without one, it opens sign-in. In both cases it finishes
 * itself.
 */
package com.brimebex.logis.auth

import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.testing.StubServer
import com.brimebex.logis.ui.auth.signin.SignInActivity
import com.brimebex.logis.ui.dashboard.main.MainActivity
import com.brimebex.logis.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: StubServer

    @Before fun setUp() { server = StubServer.start(); StubServer.pointApp(server) }

    @After fun tearDown() = server.stop()

    @Test fun `J1 the launcher splash fetches orders, stores the transit flag and opens the dashboard for a stored user`() {
        StubServer.signIn(server)
        // Stored as true first, so reading false after the start shows the splash overwrote it
        // from the fetched orders.
        prefs().putBoolean(BaseConstant.KEY_HAS_ORDER_IN_TRANSIT, true)
        val splash = launch()
        assertTrue(splash is SplashActivity)
        awaitStart(MainActivity::class.java)
        assertTrue(splash.isFinishing)
        assertTrue(server.log().contains("GET /order/api/DriverOrder -> 200"))
        // The default of true means a missing key also fails the check, so only a stored false
        // passes.
        assertFalse(prefs().getBoolean(BaseConstant.KEY_HAS_ORDER_IN_TRANSIT, true))
    }

    @Test fun `without a stored user the splash opens sign-in`() {
        val splash = launch()
        awaitStart(SignInActivity::class.java)
        assertTrue(splash.isFinishing)
    }
}
