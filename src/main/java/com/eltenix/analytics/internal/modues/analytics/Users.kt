package com.eltenix.analytics.internal.modues.analytics

import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * The known user ids with the time each was last active.
 */
internal class Users(context: Context, private val settings: Settings) {

    /**
     * getInactiveUsers casts every value in this file to Long.
     */
    private val prefs = context.getSharedPreferences("eltenix_analytics_users", Context.MODE_PRIVATE)

    fun markActive() = prefs.edit().putLong(settings.userId, System.currentTimeMillis()).apply()

    /**
     * Those idle longer than the applied inactive-user days.
     */
    fun getInactiveUsers(): List<String> {
        // With 1 day, the cutoff is now minus 86,400,000 ms. With 0 the cutoff is now, so the
        // caller checks checkIfNeedRemoveUsersData first.
        val idleSince = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(settings.config.inactiveUserDays.toLong())
        return prefs.all.filterValues { (it as Long) < idleSince }.keys.toList()
    }

    /**
     * All removals go in one apply. Ids that are not stored are ignored.
     */
    fun remove(users: List<String>) {
        val editor = prefs.edit()
        users.forEach { editor.remove(it) }
        editor.apply()
    }
}
