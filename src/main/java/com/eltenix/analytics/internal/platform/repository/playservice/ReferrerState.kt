/*
 * States handed to the ReferrerStateReceiver: the referrer data, or a condition mapped from
 * InstallReferrerState. ReferrerServiceDisconnected has no InstallReferrerState counterpart; only
 * a lost service connection produces it.
 */
package com.eltenix.analytics.internal.platform.repository.playservice

sealed class ReferrerState {

    data class ReferrerData(
        val installReferrer: String,
        val googlePlayInstantParam: Boolean,
        val installBeginTimeStampSeconds: Long,
        val referrerClickTimestampSeconds: Long
    ) : ReferrerState()

    /**
     * Produced only from ReferrerUnknownError, which comes from an unexpected exception in
     * connect.
     */
    object ReferrerUnknown : ReferrerState()

    object ReferrerNotReady : ReferrerState()

    object ReferrerNotSupported : ReferrerState()

    object ReferrerServiceDisconnected : ReferrerState()

    object ReferrerDeadState : ReferrerState()

    object ReferrerSecurityState : ReferrerState()

}
