/*
 * Receives each ReferrerState; AnalyticsModule sends the referrer on ReferrerData.
 */
package com.eltenix.analytics.internal.platform.repository.playservice

interface ReferrerStateReceiver {

    fun onReferrerState(state: ReferrerState)
}
