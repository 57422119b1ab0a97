/*
 * Checks the billing monitor and the location code against the Play Billing stub and Robolectric's
 * location shadows. The billing test runs the monitor's work on a counting executor and reads the
 * queries and purchase lists from the log. The location test simulates a fix and then passes a
 * null listener.
 */
package io.appmetrica.analytics

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import io.appmetrica.analytics.billinginterface.internal.config.BillingConfig
import io.appmetrica.analytics.billingv6.impl.d
import io.appmetrica.analytics.billingv6.impl.g
import io.appmetrica.analytics.billingv6.internal.BillingLibraryMonitor
import io.appmetrica.analytics.billingv6.internal.`BillingLibraryMonitor$onSessionResumed$1$runSafety$1`
import io.appmetrica.analytics.location.impl.t
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class BillingAndLocationTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun log(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun resumedMonitorAsksOnTheWorkerForBothPurchaseTypesAfterAnOkSetupOnly() {
        val threads = mutableListOf<Thread>()
        // Runs each task on a new thread and joins it, so work finishes before execute returns and
        // threads counts the tasks: two, one per purchase type.
        val worker = Executor { task -> Thread { threads.add(Thread.currentThread()); task.run() }.apply { start(); join() } }
        val monitor = BillingLibraryMonitor(app, worker, BillingConfig())
        val purchase = Purchase("{\"productId\":\"vip\"}")
        // Only subscriptions get a purchase, so the two log lines differ: [] for in-app and the
        // purchase for subs.
        BillingClient.purchases[BillingClient.ProductType.SUBS] = listOf(purchase)
        try {
            monitor.onSessionResumed()
            assertEquals(2, threads.size)
            assertEquals(listOf("queryPurchasesAsync inapp", "queryPurchasesAsync subs"), log("BillingClient"))
            assertEquals(listOf("purchases: []", "purchases: [$purchase]"), log("g"))
            ShadowLog.clear()
            // A setup result of OK + 1, that is 1, must lead to no purchase query at all.
            d(BillingConfig(), BillingClient.newBuilder(app).build(), `BillingLibraryMonitor$onSessionResumed$1$runSafety$1`(monitor), g())
                .onBillingSetupFinished(BillingResult(BillingClient.BillingResponseCode.OK + 1))
            assertEquals(emptyList<String>(), log("BillingClient"))
        } finally {
            // purchases is static, so it is emptied even when an assertion fails.
            BillingClient.purchases.clear()
        }
    }

    @Test
    fun locationUpdatesReachTheListenerAndFailuresAreLogged() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = mutableListOf<Location>()
        t(app, LocationManager.GPS_PROVIDER, 1000, { locations.add(it) }, Looper.getMainLooper()).a()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER))
        // Runs the update posted to the main looper, so the listener has been called before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, locations.size)

        t(app, LocationManager.GPS_PROVIDER, 1000, null, Looper.getMainLooper()).a()
        // A null listener must not throw: exactly one entry is expected under tag t, carrying an
        // IllegalArgumentException.
        assertTrue(ShadowLog.getLogsForTag("t").single().throwable is IllegalArgumentException)
    }
}
