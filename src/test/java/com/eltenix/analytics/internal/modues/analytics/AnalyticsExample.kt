/*
 * Runs the facade end to end under Robolectric against a live backend, using the backend system
 * property or a local default. It records four events of different kinds, posts the buffer and
 * drains the incoming queue. Nothing is asserted; ShadowLog echoes the SDK's log to standard
 * output.
 */
package com.eltenix.analytics.internal.modues.analytics

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Tracks a few events against the backend whose URL the README's command gives. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsExample {

    @Test
    fun run() {
        ShadowLog.stream = System.out
        val facade = AnalyticsFacade()
        facade.initialize(RuntimeEnvironment.getApplication(), System.getProperty("backend", "http://127.0.0.1:8080"))
        facade.levelUp(2, mapOf("gold" to 120))
        facade.currentBalance(mapOf("gold" to 120, "gems" to 3))
        facade.adImpression("network", 0.02, "main_menu", "banner")
        facade.realCurrencyPayment("gems_pack", 1.99, "USD", "receipt")
        facade.sendBufferedEvents()
        drain()
    }
}
