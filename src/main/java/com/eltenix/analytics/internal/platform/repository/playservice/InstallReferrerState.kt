/*
 * Lists the outcomes of one install referrer attempt inside the manager: either the referrer data
 * from the service or one of six failure kinds. Each failure kind is tied to a specific callback
 * or to an exception caught in connect.
 */
package com.eltenix.analytics.internal.platform.repository.playservice

sealed class InstallReferrerState {

    data class InstallReferrerData(
        val installReferrer: String,
        val googlePlayInstantParam: Boolean,
        val installBeginTimeStampSeconds: Long,
        val referrerClickTimestampSeconds: Long
    ) : InstallReferrerState()

    object ReferrerNotFound : InstallReferrerState()

    object ReferrerUnknownError : InstallReferrerState()

    object ReferrerNotSupported : InstallReferrerState()

    object ReferrerSecurityError : InstallReferrerState()

    object ReferrerNoClassError : InstallReferrerState()

    object ReferrerDeadObject : InstallReferrerState()

}
