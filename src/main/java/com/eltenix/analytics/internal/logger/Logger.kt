/*
 * Writes the SDK's error and debug messages to Logcat under one tag, which the tests read back.
 */
package com.eltenix.analytics.internal.logger

import android.util.Log

object Logger {

    private const val TAG = "EltenixAnalytics"

    fun error(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
