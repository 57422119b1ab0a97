package com.eltenix.analytics.internal.modues.analytics

/**
 * Ends initialization: the started sink becomes the owner's handler.
 */
class Callback(val owner: AnalyticsFacade): Function1<EventSink, Unit> {
    override fun invoke(eventSink: EventSink) {
        // A later call replaces the handler; the previous sink is not stopped here.
        owner.handler = eventSink
    }
}
