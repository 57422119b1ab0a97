/*
 * Adapts the Play Install Referrer client to the ReferrerCallback interface. startConnection binds
 * the client; when setup finishes, it reads the referrer details and maps the response code onto
 * one callback. Each callback runs inside QueueManager.runIncoming. stopConnection ends the
 * connection only when the client reports that it is ready.
 */
package com.eltenix.analytics.internal.platform.repository.playservice

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.eltenix.analytics.internal.queue.QueueManager

class InstallReferrerConnection(private val context: Context) {

    /**
     * Built on first access without synchronization; the same client serves both starting and
     * stopping.
     */
    private val clientLazy: InstallReferrerClient? by lazy(LazyThreadSafetyMode.NONE) {
        InstallReferrerClient
            .newBuilder(context)
            .build()
    }

    fun getClient(): InstallReferrerClient? {
        return clientLazy
    }

    fun startConnection(referrerListener: ReferrerCallback) {
        getClient()?.startConnection(
            object : InstallReferrerStateListener {

                override fun onInstallReferrerServiceDisconnected() {
                    QueueManager.runIncoming { referrerListener.onServiceDisconnected() }
                }

                // Response codes other than the three handled below match no branch and produce no
                // callback at all.
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    QueueManager.runIncoming {
                        try {
                            when (responseCode) {
                                InstallReferrerClient.InstallReferrerResponse.OK -> {
                                    // Reading installReferrer is a call to the service that can
                                    // throw; the catch below turns any such exception into
                                    // onServiceUnavailable.
                                    val details = getClient()?.installReferrer
                                    if (details != null) {
                                        val installReferrer = details.installReferrer
                                        val googlePlayInstantParam = details.googlePlayInstantParam
                                        val installBeginTimestampSeconds = details.installBeginTimestampSeconds
                                        val referrerClickTimestampSeconds = details.referrerClickTimestampSeconds
                                        // The fields are copied out first, and success is then
                                        // queued through runIncoming again from inside the outer
                                        // block.
                                        QueueManager.runIncoming {
                                            referrerListener.onSuccess(
                                                installReferrer,
                                                googlePlayInstantParam,
                                                installBeginTimestampSeconds,
                                                referrerClickTimestampSeconds
                                            )
                                        }
                                    } else {
                                        // A null details object is reported as not found rather
                                        // than as an error.
                                        QueueManager.runIncoming { referrerListener.onNotFound() }
                                    }
                                }
                                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE ->
                                    QueueManager.runIncoming { referrerListener.onServiceUnavailable() }
                                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                                    QueueManager.runIncoming { referrerListener.onFeatureNotSupported() }
                            }
                        } catch (e: Exception) {
                            QueueManager.runIncoming { referrerListener.onServiceUnavailable() }
                        }
                    }
                }

            }
        )
    }

    fun stopConnection(referrerListener: ReferrerCallback) {
        getClient()?.let {
            // Because endConnection is called only on a ready client, stopping after a failed or
            // never-started setup does nothing.
            if (it.isReady) {
                it.endConnection()
            }
        }
    }

}
