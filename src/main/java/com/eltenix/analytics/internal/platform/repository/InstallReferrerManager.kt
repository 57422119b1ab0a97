/*
 * Wraps an InstallReferrerConnection as an InstallReferrerSource, turning its callbacks and
 * synchronous exceptions into InstallReferrerState values for one listener. connect stores the
 * listener, then starts the connection with a single shared callback object. That callback later
 * reports the outcome to whichever listener was stored last. disconnect stops the connection and
 * reports its own failures through a separate ReferrerStartListener.
 */
package com.eltenix.analytics.internal.platform.repository

import android.os.DeadObjectException
import com.eltenix.analytics.internal.platform.repository.playservice.InstallReferrerConnection
import com.eltenix.analytics.internal.platform.repository.playservice.InstallReferrerState
import com.eltenix.analytics.internal.platform.repository.playservice.InstallReferrerStateListener2
import com.eltenix.analytics.internal.platform.repository.playservice.ReferrerCallback
import com.eltenix.analytics.internal.platform.repository.playservice.ReferrerStartListener

internal class InstallReferrerManager(private val referrerClient: InstallReferrerConnection) :
    InstallReferrerSource {

    /**
     * Null until connect runs, so early callbacks are dropped; each connect replaces it, so only
     * the most recent listener hears results.
     */
    private var listener: InstallReferrerStateListener2? = null

    private val callback = object : ReferrerCallback {

        override fun onSuccess(
            installReferrer: String,
            googlePlayInstantParam: Boolean,
            installBeginTimeStampSeconds: Long,
            referrerClickTimestampSeconds: Long
        ) {
            listener?.onReferrerStateChanged(
                InstallReferrerState.InstallReferrerData(
                    installReferrer,
                    googlePlayInstantParam,
                    installBeginTimeStampSeconds,
                    referrerClickTimestampSeconds
                )
            )
        }

        override fun onNotFound() {
            listener?.onReferrerStateChanged(InstallReferrerState.ReferrerNotFound)
        }

        // An unavailable service and an unsupported feature both become ReferrerNotSupported, so
        // the listener cannot tell them apart.
        override fun onServiceUnavailable() {
            listener?.onReferrerStateChanged(InstallReferrerState.ReferrerNotSupported)
        }

        // Sent as a disconnect event rather than a state, so the listener can keep it apart from a
        // final result.
        override fun onServiceDisconnected() {
            listener?.onReferrerDisconnected()
        }

        override fun onFeatureNotSupported() {
            listener?.onReferrerStateChanged(InstallReferrerState.ReferrerNotSupported)
        }

    }

    override fun connect(installReferrerListener: InstallReferrerStateListener2) {
        try {
            // Assigned before starting so that a callback arriving from startConnection already
            // finds the listener set.
            this.listener = installReferrerListener
            referrerClient.startConnection(callback)
        } catch (e: SecurityException) {
            installReferrerListener.onReferrerStateChanged(InstallReferrerState.ReferrerSecurityError)
        } catch (e: NoClassDefFoundError) {
            installReferrerListener.onReferrerStateChanged(InstallReferrerState.ReferrerNoClassError)
        } catch (e: DeadObjectException) {
            installReferrerListener.onReferrerStateChanged(InstallReferrerState.ReferrerDeadObject)
        } catch (e: Exception) {
            installReferrerListener.onReferrerStateChanged(InstallReferrerState.ReferrerUnknownError)
        }
    }

    override fun disconnect(installReferrerListener: ReferrerStartListener) {
        try {
            referrerClient.stopConnection(callback)
        } catch (e: NoClassDefFoundError) {
            installReferrerListener.onLibraryMissing()
        } catch (e: DeadObjectException) {
            installReferrerListener.onConnectionFailed()
        } catch (e: Exception) {
            installReferrerListener.onConnectionFailed()
        }
    }

}
