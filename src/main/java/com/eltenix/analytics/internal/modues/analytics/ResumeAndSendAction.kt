package com.eltenix.analytics.internal.modues.analytics

internal class ResumeAndSendAction(val analytics: AnalyticsModule): Function0<Unit> {
    override fun invoke() {
        // Resuming clears the pause flag (restarting the timers) before sending.
        analytics.setPaused(state = false)
        analytics.sender.sendBufferedEvents()
    }
}
