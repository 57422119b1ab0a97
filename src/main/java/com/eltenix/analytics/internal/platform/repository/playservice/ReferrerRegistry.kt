/*
 * Exposes the InstallReferrerSource that referrer connections go through.
 */
package com.eltenix.analytics.internal.platform.repository.playservice

import com.eltenix.analytics.internal.platform.repository.InstallReferrerSource

interface ReferrerRegistry {

    val referrerSource: InstallReferrerSource
}
