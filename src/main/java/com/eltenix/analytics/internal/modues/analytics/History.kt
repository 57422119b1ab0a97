package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.backend.ConfigEntry

/**
 * Applies the backend's history mark to the buffered events.
 */
internal class History(private val analytics: AnalyticsModule) {

    /**
     * Compares the config's history mark with the applied one, so it is read before applyConfig.
     */
    fun isHistoryNeedReset(config: ConfigEntry) = config.historyMark != analytics.settings.historyMark

    /**
     * Drops the buffered events recorded before the applied mark.
     */
    fun resetHistoryMark() {
        val mark = analytics.settings.historyMark
        // Only strictly earlier events are dropped: one recorded at the mark stays, and the
        // default mark 0 drops nothing.
        analytics.eventQueue.removeIf { it.time < mark }
    }
}
