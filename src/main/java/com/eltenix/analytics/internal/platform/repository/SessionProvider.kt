/*
 * Keeps the current session id: each startSession replaces it with a fresh random UUID, and
 * isActive only tests that one exists.
 */
package com.eltenix.analytics.internal.platform.repository

import android.content.Context
import java.util.UUID

internal class SessionProvider(context: Context) {

    /**
     * Null until the first session starts.
     */
    @Volatile
    var sessionId: String? = null
        private set

    fun isActive() = sessionId != null

    fun startSession() {
        sessionId = UUID.randomUUID().toString()
    }
}
