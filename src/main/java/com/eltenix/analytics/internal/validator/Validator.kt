package com.eltenix.analytics.internal.validator

object Validator {

    /**
     * The applied config's exclusions: event code -> excluded keys.
     */
    @Volatile
    var exclusions: Map<String, List<String>> = emptyMap()

    /**
     * An empty key list excludes the whole event, otherwise only the listed keys.
     */
    fun isExcluded(code: String, key: String?): Boolean {
        // A code with no entry is never excluded.
        val keys = exclusions[code] ?: return false
        // A null key matches only an empty list, that is, a whole-event exclusion.
        return keys.isEmpty() || key in keys
    }
}
