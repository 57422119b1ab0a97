/*
 * Drives AnalyticsFacade under Robolectric against a local AnalyticsBackend that serves a temp
 * config file and passes each received event to a callback. start writes the config, initializes
 * the facade, drains the incoming queue and keeps the module, so stop can pause its timers before
 * the server shuts down. Assertions read event codes from the received bodies, the module's buffer
 * and ShadowLog.
 */
package com.eltenix.analytics.internal.modues.analytics

import android.app.Activity
import backend.AnalyticsBackend
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.eltenix.analytics.internal.queue.QueueManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

/** Waits for the incoming queue to run what it holds, and what that queues in turn. */
internal fun drain() = repeat(4) { CountDownLatch(1).also { QueueManager.runIncoming(it::countDown) }.await() }

@RunWith(RobolectricTestRunner::class)
class AnalyticsFacadeTest {

    /**
     * Copy-on-write, since the server's threads add bodies while the test thread reads them.
     */
    private val received = CopyOnWriteArrayList<String>()
    private val config = File.createTempFile("config", ".json")
    /**
     * Port 0 lets the system pick a free port, which start reads back from server.address.
     */
    private val server = AnalyticsBackend.start(0, config.toPath()) { received.add(it) }
    private val facade = AnalyticsFacade()

    private val modules = mutableListOf<AnalyticsModule>()

    @After
    fun stop() {
        // The pause is queued and drained so that it has run before the server stops.
        QueueManager.runIncoming { modules.forEach { it.setPaused(true) } }
        drain()
        server.stop(0)
    }

    private fun codes() = received.map { JSONObject(it).getString("code") }

    private fun start(json: String = "{}"): AnalyticsModule {
        config.writeText(json)
        facade.initialize(RuntimeEnvironment.getApplication(), "http://127.0.0.1:${server.address.port}")
        drain()
        return (facade.handler as AnalyticsModule).also(modules::add)
    }

    /**
     * Before initialize, each of the seven entry points logs one error and queues nothing;
     * comparing the whole log list also shows that nothing else was written under the SDK's tag.
     */
    @Test
    fun entryPointsBeforeInitializeLogAndSendNothing() {
        facade.adImpression("net", 1.0, "menu", "unit")
        facade.realCurrencyPayment("gems", 1.0, "USD", "r")
        facade.subscriptionPayment("vip", 1.0, "USD", "r")
        facade.virtualCurrencyPayment("id", "item", 1, mapOf())
        facade.currentBalance(mapOf())
        facade.levelUp(1, mapOf())
        facade.sendBufferedEvents()
        drain()
        val methods = listOf("adImpression", "realCurrencyPayment", "subscriptionPayment", "virtualCurrencyPayment",
            "currentBalance", "levelUp", "sendBufferedEvents")
        assertEquals(methods.map { "In the $it method an error has occurred: The SDK is not initialized yet!" },
            ShadowLog.getLogsForTag("EltenixAnalytics").map { it.msg })
        assertTrue(received.isEmpty())
    }

    @Test
    fun eventsReachTheBackendUnlessInvalidOrExcluded() {
        // lu is excluded whole by its empty list, and vp only for the key blocked, so the sword
        // payment passes and the blocked one is dropped.
        start("""{"exclusions": {"lu": [], "vp": ["blocked"]}}""")
        facade.adImpression("net", 0.5, "menu", "unit")
        facade.realCurrencyPayment("gems", 0.99, "USD", "r1")
        facade.subscriptionPayment("vip", 4.99, "USD", "r2")
        facade.virtualCurrencyPayment("sword", "item", 10, mapOf("gold" to 10, " " to 1, "gems" to -1))
        facade.virtualCurrencyPayment("blocked", "item", 1, mapOf())
        facade.currentBalance(mapOf("gold" to 5))
        facade.levelUp(2, mapOf("gold" to 5))
        // A blank network and a negative amount fail validation, so neither call queues an event.
        facade.adImpression(" ", 0.5, "menu", "unit")
        facade.virtualCurrencyPayment("shield", "item", -1, mapOf())
        facade.sendBufferedEvents()
        drain()
        // Five events stay under the default eventsToSend of 20, so they arrive together, in call
        // order.
        assertEquals(listOf("adrv", "rp", "sbs", "vp", "cb"), codes())
        // The sword's resources lose the blank name and the negative gems, leaving only gold.
        assertEquals("""{"gold":10}""", JSONObject(received[3]).getJSONObject("resources").toString())
    }

    @Test
    fun bufferIsSentEmptiedKeptOnFailureAndSentWhenFull() {
        // With eventsToSend 3, two balances stay buffered and the third sends all three.
        val module = start("""{"eventsToSend": 3}""")
        facade.currentBalance(mapOf("gold" to 1))
        facade.currentBalance(mapOf("gold" to 2))
        drain()
        assertTrue(received.isEmpty())
        facade.currentBalance(mapOf("gold" to 3))
        drain()
        assertEquals(3, received.size)
        assertTrue(module.eventQueue.snapshot().isEmpty())
        // With the server gone the post fails, so the levelUp event stays buffered.
        server.stop(0)
        facade.levelUp(1, mapOf())
        facade.sendBufferedEvents()
        drain()
        assertEquals(1, module.eventQueue.snapshot().size)
    }

    @Test
    fun newConfigDropsHistoryRemovesIdleUsersAndRestartsTimers() {
        val module = start()
        facade.currentBalance(mapOf("gold" to 1))
        drain()
        val users = RuntimeEnvironment.getApplication().getSharedPreferences("eltenix_analytics_users", 0)
        users.edit().putLong("idle", 0).commit()
        // One millisecond after the buffered event, so that event falls before the new mark and is
        // dropped.
        val mark = module.eventQueue.snapshot().single().time + 1
        config.writeText("""{"historyMark": $mark, "inactiveUserDays": 1, "requestIntervalMs": 50}""")
        module.sender.requestConfig()
        drain()
        assertTrue(module.eventQueue.snapshot().isEmpty())
        // Only this install's user, marked active at start, survives; the one stored at time 0 is
        // past the one-day limit.
        assertEquals(setOf(module.settings.userId), users.all.keys)
        facade.levelUp(1, mapOf())
        drain()
        // Only the 50 ms request timer from the new config can post within 300 ms, as the default
        // interval is a minute; the cb was dropped, so lu is the only code.
        Thread.sleep(300)
        assertEquals(listOf("lu"), codes())
    }

    @Test
    fun aliveTimerSendsTheSessionsFlashEvent() {
        val module = start("""{"aliveIntervalMs": 100}""")
        // About three 100 ms alive ticks fire; the first body received must carry the current
        // session id.
        Thread.sleep(350)
        drain()
        assertEquals(module.session.sessionId, JSONObject(received.first()).getString("sessionId"))
    }

    @Test
    fun pauseFlushesAndStopsTheTimersResumeRestartsThemAndTheSession() {
        val module = start("""{"requestIntervalMs": 100}""")
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        facade.levelUp(1, mapOf())
        activity.pause()
        drain()
        assertEquals(listOf("lu"), codes())
        assertTrue(module.core.activityService.lastBackgroundTime > 0)
        facade.levelUp(2, mapOf())
        // The timers stay stopped after the pause, so no tick sends the second lu.
        Thread.sleep(300)
        assertEquals(1, received.size)
        val session = module.session.sessionId
        // Moves the background time a full timeout back, so elapsed time is the timeout plus the
        // few ms since pausing and passes the strict > check.
        module.core.activityService.lastBackgroundTime -= AnalyticsModule.SESSION_TIMEOUT_MS
        activity.resume()
        drain()
        assertNotEquals(session, module.session.sessionId)
        facade.levelUp(3, mapOf())
        Thread.sleep(300)
        assertEquals(3, received.size)
    }

    @Test
    fun accrualTickQueuesHowMuchBalancesGrew() {
        val module = start()
        facade.currentBalance(mapOf("gold" to 10, "gems" to 5))
        // gold grows from 10 to 25 and gems falls from 5 to 3, so only gold:15 accrues.
        facade.currentBalance(mapOf("gold" to 25, "gems" to 3))
        drain()
        // Invoked directly instead of waiting a minute for the accrual tick.
        RunCurrencyAccrualAction(module)()
        drain()
        // Posts on the test thread, so received is filled when this returns; ca comes last because
        // it was queued after both cb events.
        module.sendBufferedEvents()
        assertEquals("""{"gold":15}""", JSONObject(received.last()).getJSONObject("accrued").toString())
    }

    @Test
    fun referrerIsSentOnceAndItsConnectionEnded() {
        InstallReferrerClient.storeRecord = ReferrerDetails("utm_source=ads", false, 1, 2)
        try {
            val module = start()
            assertEquals(listOf("rf"), codes())
            assertEquals("utm_source=ads", JSONObject(received[0]).getString("refererUrl"))
            assertTrue(module.settings.isRefererSent())
            // Exactly one endConnection is logged, so the referrer connection was closed once.
            assertEquals(listOf("endConnection"), ShadowLog.getLogsForTag("InstallReferrerClient").map { it.msg })
            // A second start finds the sent flag stored and sends no further rf.
            start()
            assertEquals(1, received.size)
        } finally {
            InstallReferrerClient.storeRecord = null
        }
    }
}
