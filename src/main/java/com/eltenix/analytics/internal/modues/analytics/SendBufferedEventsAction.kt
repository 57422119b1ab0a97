/*
 * Adapts AnalyticsModule.sendBufferedEvents to a no-argument function object, calling it directly.
 */
package com.eltenix.analytics.internal.modues.analytics

internal class SendBufferedEventsAction(val analytics: AnalyticsModule): Function0<Unit> {
    override fun invoke() = analytics.sendBufferedEvents()
}
