/*
 * Buffers events in one list guarded by its own lock, and starts a send once an add brings the
 * count to the applied eventsToSend.
 */
package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.domain.events.Event

/**
 * The buffered events, shared by the incoming queue and the request timer.
 */
internal class EventQueue(private val analytics: AnalyticsModule) {

    private val events = ArrayList<Event>()

    fun addEvent(event: Event) {
        val count = synchronized(events) {
            events.add(event)
            events.size
        }
        // The size is read under the lock and compared after it; with eventsToSend 3, the third
        // add triggers the send.
        if (count >= analytics.settings.config.eventsToSend) SendOnEnoughEventsAction(analytics)()
    }

    fun snapshot() = synchronized(events) { events.toList() }

    fun removeIf(filter: (Event) -> Boolean) = synchronized(events) { events.removeAll(filter) }
}
