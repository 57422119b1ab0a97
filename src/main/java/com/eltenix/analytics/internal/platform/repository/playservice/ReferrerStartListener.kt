/*
 * Two failure callbacks: a missing referrer library, or a failed connection.
 */
package com.eltenix.analytics.internal.platform.repository.playservice

interface ReferrerStartListener {

    fun onLibraryMissing()

    fun onConnectionFailed()
}
