package com.eltenix.analytics.internal.modues.analytics

internal class ResumeAndSendAction(val analytics: AnalyticsModule): Function0<Unit> {
    override fun invoke() {
        // Passes true here, while RunPauseAction passes false before sending.
        analytics.setPaused(state = true)
        analytics.sender.sendBufferedEvents()
    }
}
