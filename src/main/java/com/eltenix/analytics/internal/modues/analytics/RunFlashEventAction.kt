/*
 * In a queued task, resets the request and alive timers, but only when settings allow tracking and
 * the session is active; otherwise nothing happens.
 */
package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.queue.QueueManager

internal class RunFlashEventAction(val analytics: AnalyticsModule): Function0<Unit> {

    override fun invoke() {
        QueueManager.runIncoming {
            if (analytics.settings.getTrackingAvailable() && analytics.session.isActive()) {
                analytics.timers.resetRequestTimer()
                analytics.timers.resetAliveTimer()
            }
        }
    }
}
