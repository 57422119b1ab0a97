/*
 * Adds a RefererEvent to the event queue, flushes buffered events, then records in settings that
 * the referer was sent.
 */
package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.domain.events.RefererEvent

internal class RefererSentAction(val analytics: AnalyticsModule): Function1<String, Unit> {

    override fun invoke(refererUrl: String) {
        analytics.eventQueue.addEvent(RefererEvent(refererUrl = refererUrl))
        analytics.sender.sendBufferedEvents()
        analytics.settings.setRefererSent(true)
    }
}
