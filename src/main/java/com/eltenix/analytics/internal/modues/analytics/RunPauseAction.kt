package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.queue.QueueManager

internal class RunPauseAction(val analytics: AnalyticsModule): Function0<Unit> {

    override fun invoke() {
        QueueManager.runIncoming {
            // Clears the pause flag before flushing buffered events.
            analytics.setPaused(false)
            analytics.sender.sendBufferedEvents()
        }
    }
}
