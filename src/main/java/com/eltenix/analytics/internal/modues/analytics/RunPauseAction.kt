package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.queue.QueueManager

internal class RunPauseAction(val analytics: AnalyticsModule): Function0<Unit> {

    override fun invoke() {
        QueueManager.runIncoming {
            // Sets the pause flag (stopping the timers) before flushing buffered events.
            analytics.setPaused(true)
            analytics.sender.sendBufferedEvents()
        }
    }
}
