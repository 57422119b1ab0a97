/*
 * connect takes the listener for state changes and disconnects; disconnect takes a
 * ReferrerStartListener, such as ReferrerListenerAdapter, for start failures.
 */
package com.eltenix.analytics.internal.platform.repository

import com.eltenix.analytics.internal.platform.repository.playservice.InstallReferrerStateListener2
import com.eltenix.analytics.internal.platform.repository.playservice.ReferrerStartListener

interface InstallReferrerSource {

    fun connect(installReferrerListener: InstallReferrerStateListener2)

    fun disconnect(installReferrerListener: ReferrerStartListener)
}
