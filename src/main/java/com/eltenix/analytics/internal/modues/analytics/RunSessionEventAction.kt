/*
 * Queued task that sends a FlashSessionEvent for the current session straight through the sender.
 * It does nothing when the "al" exclusion check is true or the session id is null.
 */
package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.domain.events.FlashSessionEvent
import com.eltenix.analytics.internal.queue.QueueManager
import com.eltenix.analytics.internal.validator.Validator

internal class RunSessionEventAction(val analytics: AnalyticsModule): Function0<Unit> {

    override fun invoke() {

        QueueManager.runIncoming {
            if (!Validator.isExcluded("al", null)) {
                val sessionId = analytics.session.sessionId
                if (sessionId != null) analytics.sender.sendFlashEvent(FlashSessionEvent(sessionId))
            }
        }
    }
}
