/*
 * Logs a debug note and flushes buffered events through the sender immediately, without going
 * through QueueManager.
 */
package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.logger.Logger

internal class SendOnEnoughEventsAction(val analytics: AnalyticsModule): Function0<Unit> {

    override fun invoke() {
        Logger.debug("There are enough events for dispatching")
        analytics.sender.sendBufferedEvents()
    }
}
