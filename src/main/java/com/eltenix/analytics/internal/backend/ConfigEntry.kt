package com.eltenix.analytics.internal.backend

import org.json.JSONObject

/**
 * The backend's config; a field it leaves out keeps its default.
 */
class ConfigEntry(json: JSONObject = JSONObject()) {

    /**
     * Absent from the backend's JSON means tracking stays available.
     */
    val trackingAvailable = json.optBoolean("trackingAvailable", true)

    /**
     * Event code -> excluded keys; an empty list excludes the whole event.
     */
    val exclusions: Map<String, List<String>> = json.optJSONObject("exclusions")?.let { codes ->
        codes.keys().asSequence().associateWith { code ->
            codes.getJSONArray(code).let { keys -> List(keys.length()) { keys.getString(it) } }
        }
    } ?: emptyMap()

    /**
     * Timers uses this as both the first delay and the period, so it must be positive;
     * scheduleAtFixedRate rejects zero or less.
     */
    val requestIntervalMs = json.optLong("requestIntervalMs", 60_000)

    /**
     * The alive timer's delay and period, with the same positive-only rule.
     */
    val aliveIntervalMs = json.optLong("aliveIntervalMs", 30_000)

    /**
     * The accrual timer's delay and period, with the same positive-only rule.
     */
    val accrualIntervalMs = json.optLong("accrualIntervalMs", 60_000)

    /**
     * Buffered events that trigger a send.
     */
    val eventsToSend = json.optInt("eventsToSend", 20)

    /**
     * Buffered events recorded before this time (ms) are dropped when it changes.
     */
    val historyMark = json.optLong("historyMark", 0)

    /**
     * Users idle longer than this are removed; 0 keeps them all.
     */
    val inactiveUserDays = json.optInt("inactiveUserDays", 0)
}
