/*
 * Translates each InstallReferrerState into a ReferrerState for the receiver, then closes the
 * referrer connection through the registry. A service disconnect is passed on without closing, so
 * only final results end the connection.
 */
package com.eltenix.analytics.internal.platform.repository.playservice

class InstallReferrerStateForwarder(
    private val stateListener: ReferrerStateReceiver,
    private val referrerRegistry: ReferrerRegistry
) : InstallReferrerStateListener2 {

    override fun onReferrerStateChanged(installReferrerState: InstallReferrerState) {
        when (installReferrerState) {
            is InstallReferrerState.InstallReferrerData -> stateListener.onReferrerState(
                ReferrerState.ReferrerData(
                    installReferrerState.installReferrer,
                    installReferrerState.googlePlayInstantParam,
                    installReferrerState.installBeginTimeStampSeconds,
                    installReferrerState.referrerClickTimestampSeconds
                )
            )
            // A missing referrer reaches the receiver as not ready rather than as an error.
            InstallReferrerState.ReferrerNotFound -> stateListener.onReferrerState(
                ReferrerState.ReferrerNotReady
            )
            InstallReferrerState.ReferrerUnknownError -> stateListener.onReferrerState(
                ReferrerState.ReferrerUnknown
            )
            InstallReferrerState.ReferrerNotSupported -> stateListener.onReferrerState(
                ReferrerState.ReferrerNotSupported
            )
            InstallReferrerState.ReferrerSecurityError -> stateListener.onReferrerState(
                ReferrerState.ReferrerSecurityState
            )
            // A missing library class and an unsupported service both reach the receiver as
            // ReferrerNotSupported, so the receiver sees no difference.
            InstallReferrerState.ReferrerNoClassError -> stateListener.onReferrerState(
                ReferrerState.ReferrerNotSupported
            )
            InstallReferrerState.ReferrerDeadObject -> stateListener.onReferrerState(
                ReferrerState.ReferrerDeadState
            )
        }
        // Once a state has been delivered, the referrer connection is closed
        referrerRegistry.referrerSource.disconnect(ReferrerListenerAdapter(stateListener))
    }

    /**
     * Called when the service connection is lost; unlike onReferrerStateChanged, no disconnect
     * follows here.
     */
    override fun onReferrerDisconnected() {
        stateListener.onReferrerState(ReferrerState.ReferrerServiceDisconnected)
    }

}
