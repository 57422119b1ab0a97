/*
 * Handles a received ConfigEntry inside a queued task. The history-reset decision is taken before
 * applyConfig changes settings and acted on afterwards; inactive users are removed only when
 * settings ask for it, and timers are reset every time.
 */
package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.backend.ConfigEntry
import com.eltenix.analytics.internal.queue.QueueManager

internal class ConfigReceivedHandler(val analytics: AnalyticsModule): Function1<ConfigEntry, Unit> {
    override fun invoke(config: ConfigEntry) {
        QueueManager.runIncoming {
            val historyNeedReset = analytics.history.isHistoryNeedReset(config)
            analytics.settings.applyConfig(config)
            if (analytics.settings.checkIfNeedRemoveUsersData(config)) {
                analytics.removeUsers(analytics.users.getInactiveUsers())
            }
            if (historyNeedReset) {
                analytics.history.resetHistoryMark()
            }
            analytics.timers.resetTimers()
        }
    }
}
