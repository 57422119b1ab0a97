/*
 * Callbacks for a referrer connection: each state change, and the disconnect.
 */
package com.eltenix.analytics.internal.platform.repository.playservice

interface InstallReferrerStateListener2 {

    fun onReferrerStateChanged(installReferrerState: InstallReferrerState)

    fun onReferrerDisconnected()
}
