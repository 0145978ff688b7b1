/*
 * Robolectric tests that serve JSON from an okhttp MockWebServer to the repositories of the app's
 * own graph, reached through appGraph. setUp starts the server and registers its root URL through
 * storeServers, so requests from these tests go to it. reply queues responses in order, and
 * takeRequest reads back the path each call used. The tests check that nulls become defaults, that
 * status and type ids map to strings and drawables, that settings fall back to the cached copy on
 * a server error, and that message lookups use only the latest catalogue fetched.
 */
package com.brimebex.logis.data

import com.brimebex.logis.R
import com.brimebex.logis.testing.storeServers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Server JSON to the app's models, through the repositories of the app's own graph. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own server.
     */
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start()
        // The same root URL is passed for both servers.
        storeServers(server.url("/").toString(), server.url("/").toString())
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The status code defaults to 200.
     */
    private fun reply(body: String, code: Int = 200) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    @Test
    fun ordersAndHistoryFillNullsAndMapStatusAndType() {
        // The second order has only a null statusId, which tests defaults for every field.
        reply("""{"data":[{"id":7,"orderNumber":"N7","statusId":3,"orderTypeId":1,"location":"24.7,46.6","recipientPhone":"512"},
            {"statusId":null}],"totalRecords":2}""")
        // values()[0] is the single list the Single emitted.
        val orders = appGraph().exposeOrderRepositoryImpl().getOrder().await().values()[0]
        assertEquals("/order/api/DriverOrder", server.takeRequest().path)
        with(orders[0]) {
            // statusId 3 maps to in_transit and orderTypeId 1 maps to pick_up, each with its own
            // icon.
            assertEquals(listOf(7, "N7", 3, "24.7,46.6", "512"), listOf(id, orderNumber, statusId, location, recipientPhone))
            assertEquals(app.getString(R.string.in_transit), status)
            assertEquals(app.getString(R.string.pick_up), orderType)
            assertEquals(listOf(R.drawable.ic_in_transit, R.drawable.ic_arrow_up), listOf(statusIcon, orderTypeIcon))
        }
        with(orders[1]) {
            // Absent or null fields become 0 or "". statusId 0 maps to assigned, with an empty
            // type and the blue arrow icon.
            assertEquals(listOf(0, "", 0, "", ""), listOf(id, orderNumber, statusId, location, orderType))
            assertEquals(app.getString(R.string.assigned), status)
            assertEquals(listOf(R.drawable.ic_assigned, R.drawable.ic_blue_arrow), listOf(statusIcon, orderTypeIcon))
        }

        // statusId 5 maps to fail and 4 maps to completed_success. The missing driverComments
        // becomes "".
        reply("""{"data":[{"id":9,"statusId":5,"deliveryPointName":"Gate 2","totalDuration":"1:05","totalDurationInSec":3900},
            {"id":10,"statusId":4}],"totalRecords":2}""")
        val history = appGraph().exposeHistoryRepositoryImpl().getHistory().await().values()[0]
        assertEquals("/order/api/DriverOrder/history", server.takeRequest().path)
        with(history[0]) {
            assertEquals(listOf(9, "Gate 2", "1:05", 3900, ""), listOf(id, deliveryPointName, totalDuration, totalDurationInSec, driverComments))
            assertEquals(app.getString(R.string.fail), status)
            assertEquals(listOf(R.drawable.ic_failed, R.color.invalid_color), listOf(statusIcon, colorStatus))
        }
        with(history[1]) {
            assertEquals(app.getString(R.string.completed_success), status)
            assertEquals(listOf(R.drawable.ic_succeeded, R.color.color_switch_sel), listOf(statusIcon, colorStatus))
        }
    }

    @Test
    fun settingsAreCachedAndServedWhenTheServerFails() {
        // The null email and logo, and the absent logoData and userTypeId, become "" and 0.
        reply("""{"data":{"companyId":2,"driverId":41,"id":"u-41","name":"Sami","mobileCode":"966","mobileNo":"512345678","email":null,"logo":null}}""")
        val users = appGraph().exposeUserRepositoryImpl()
        val setting = users.getSettingUser().await().values()[0]
        assertEquals(listOf(2, 41, "u-41", "Sami", "", "", "", 0), with(setting) { listOf(companyId, driverId, id, name, email, logo, logoData, userTypeId) })
        reply("""{"detail":[]}""", 500)
        // A 500 reply still yields a setting equal to the first one, served from the cache.
        assertEquals(setting, users.getSettingUser().await().values()[0])
    }

    @Test
    fun errorCodesAreLookedUpInTheFetchedCatalogue() {
        reply("""{"data":[{"key":"InvalidOtp","value":{"ar":"رمز خاطئ","en":"Wrong code"}},{"key":"OtpExpired","value":{"ar":"انتهى","en":"Expired"}}]}""")
        val messages = appGraph().exposeMessageRepositoryImpl()
        messages.getMessages().await().assertNoErrors()
        // Messages come from the organization service's displayMessages path.
        assertEquals("/organization/api/Setting/displayMessages", server.takeRequest().path)
        val found = messages.getMessage("InvalidOtp").await().values()[0]
        assertEquals(listOf("Wrong code", "رمز خاطئ"), listOf(found.valueEn, found.valueAr))
        // A key not in the catalogue gives no value and an error.
        messages.getMessage("UserLocked").await().assertNoValues().assertError(Throwable::class.java)

        // a later catalogue replaces the earlier one
        reply("""{"data":[{"key":"UserLocked","value":{"ar":"محظور","en":"Blocked"}}]}""")
        // Fetching again loads the new catalogue before any later lookups.
        messages.getMessages().await()
        assertEquals("Blocked", messages.getMessage("UserLocked").await().values()[0].valueEn)
        messages.getMessage("InvalidOtp").await().assertNoValues()
    }
}
