package com.eltenix.analytics.internal.platform.repository

internal class ActivityService {

    /**
     * When the app last went to the background; 0 until it has.
     */
    @Volatile
    var lastBackgroundTime = 0L

    /**
     * AnalyticsModule compares this with the clock on resume to decide on a new session.
     */
    fun updateLastBackgroundTime() {
        lastBackgroundTime = System.currentTimeMillis()
    }
}
