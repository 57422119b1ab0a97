/*
 * Runs the billing monitor and a location request once, printing logs and each location to
 * standard output; the provider and interval come from system properties, defaulting to GPS and
 * 1000.
 */
package io.appmetrica.analytics

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import io.appmetrica.analytics.billinginterface.internal.config.BillingConfig
import io.appmetrica.analytics.billingv6.internal.BillingLibraryMonitor
import io.appmetrica.analytics.location.impl.t
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.Executors

/** Starts the billing monitor and location updates for the provider and interval the README's command gives. */
@RunWith(RobolectricTestRunner::class)
class BillingLocationExample {

    @Test
    fun run() {
        ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()
        val worker = Executors.newSingleThreadExecutor()
        BillingLibraryMonitor(app, worker, BillingConfig()).onSessionResumed()
        // The single worker runs tasks in submit order, so each get returns only after all earlier
        // work; the second round also waits for tasks queued while the first ran.
        repeat(2) { worker.submit {}.get() }

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val provider = System.getProperty("provider", LocationManager.GPS_PROVIDER)
        t(app, provider, System.getProperty("interval", "1000").toLong(), { println("Location: $it") }, Looper.getMainLooper()).a()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(provider))
        // Idling the main looper delivers the simulated location before the run ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
