/*
 * Hands the update of the last background time to QueueManager.runIncoming instead of doing it
 * during invoke.
 */
package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.queue.QueueManager

internal class RunBackgroundTimeAction(val analytics: AnalyticsModule): Function0<Unit> {

    override fun invoke() {
        QueueManager.runIncoming {
            analytics.core.activityService.updateLastBackgroundTime()
        }
    }
}
