package com.eltenix.analytics.internal.modues.analytics

import android.content.Context
import com.eltenix.analytics.internal.backend.ConfigEntry
import com.eltenix.analytics.internal.validator.Validator
import java.util.UUID

/**
 * The applied config, and what must outlive a launch: the referrer flag, the history mark and the
 * id kept for this install.
 */
internal class Settings(context: Context) {

    /**
     * Kept apart from the users' file, which Users expects to hold only longs.
     */
    private val prefs = context.getSharedPreferences("eltenix_analytics", Context.MODE_PRIVATE)

    /**
     * Defaults hold until the backend's config is applied.
     */
    @Volatile
    var config = ConfigEntry()
        private set

    /**
     * Created once and stored, so it stays the same across launches while app data is kept.
     */
    val userId: String = prefs.getString("user_id", null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString("user_id", it).apply() }

    /**
     * Read from preferences each time, so the mark applied by an earlier launch still counts.
     */
    val historyMark get() = prefs.getLong("history_mark", 0)

    fun applyConfig(config: ConfigEntry) {
        this.config = config
        // Validator is global, so the last applied config's exclusions hold for every module.
        Validator.exclusions = config.exclusions
        // Persisted so the next launch does not treat the same mark as new.
        prefs.edit().putLong("history_mark", config.historyMark).apply()
    }

    fun getTrackingAvailable() = config.trackingAvailable

    /**
     * Checks the config passed in, which may not be applied yet.
     */
    fun checkIfNeedRemoveUsersData(config: ConfigEntry) = config.inactiveUserDays > 0

    fun isRefererSent() = prefs.getBoolean("referer_sent", false)

    fun setRefererSent(sent: Boolean) = prefs.edit().putBoolean("referer_sent", sent).apply()
}
