package com.eltenix.analytics.internal.domain.events

/**
 * Amounts by currency name.
 */
data class CurrencyAmounts(val amounts: Map<String, Long>)
