/*
 * onSuccess carries the referrer, the googlePlayInstantParam flag and two timestamps in seconds;
 * each other method reports one way a query ended without data.
 */
package com.eltenix.analytics.internal.platform.repository.playservice

interface ReferrerCallback {

    fun onSuccess(
        installReferrer: String,
        googlePlayInstantParam: Boolean,
        installBeginTimeStampSeconds: Long,
        referrerClickTimestampSeconds: Long
    )

    fun onNotFound()

    fun onServiceUnavailable()

    fun onServiceDisconnected()

    fun onFeatureNotSupported()
}
