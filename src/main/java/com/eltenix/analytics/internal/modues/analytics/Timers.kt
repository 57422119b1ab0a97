/*
 * Every timer is a repeating task on one daemon thread, so ticks run one at a time; resetting a
 * timer cancels its old task and schedules a new one whose first tick is a full interval away.
 */
package com.eltenix.analytics.internal.modues.analytics

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * The request, alive and currency accrual timers, repeating on the applied config's intervals.
 */
internal class Timers(private val analytics: AnalyticsModule) {

    private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "eltenix-timers").apply { isDaemon = true } }
    private var request: ScheduledFuture<*>? = null
    private var alive: ScheduledFuture<*>? = null
    private var accrual: ScheduledFuture<*>? = null

    fun resetRequestTimer() {
        request = restart(request, analytics.settings.config.requestIntervalMs, SendBufferedEventsAction(analytics))
    }

    fun resetAliveTimer() {
        alive = restart(alive, analytics.settings.config.aliveIntervalMs, RunSessionEventAction(analytics))
    }

    fun resetTimers() {
        resetRequestTimer()
        resetAliveTimer()
        // Accrual has no reset of its own, so only resetTimers restarts it.
        accrual = restart(accrual, analytics.settings.config.accrualIntervalMs, RunCurrencyAccrualAction(analytics))
    }

    fun stop() = listOf(request, alive, accrual).forEach { it?.cancel(false) }

    private fun restart(timer: ScheduledFuture<*>?, intervalMs: Long, action: () -> Unit): ScheduledFuture<*> {
        timer?.cancel(false)
        // With 60,000 ms the ticks fall at 60 s, 120 s and so on; an interval of zero or less
        // makes scheduleAtFixedRate throw.
        return executor.scheduleAtFixedRate(action, intervalMs, intervalMs, TimeUnit.MILLISECONDS)
    }
}
