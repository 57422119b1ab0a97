package com.eltenix.analytics.internal.platform.repository.playservice

/**
 * Reports failures while closing the connection: a missing library as ReferrerNotSupported, a failed
 * connection as ReferrerUnknown.
 */
class ReferrerListenerAdapter(private val stateReceiver: ReferrerStateReceiver) : ReferrerStartListener {

    /**
     * AnalyticsModule only logs this state; no event is queued and the referrer flag stays unset.
     */
    override fun onLibraryMissing() {
        stateReceiver.onReferrerState(ReferrerState.ReferrerNotSupported)
    }

    override fun onConnectionFailed() {
        stateReceiver.onReferrerState(ReferrerState.ReferrerUnknown)
    }
}
