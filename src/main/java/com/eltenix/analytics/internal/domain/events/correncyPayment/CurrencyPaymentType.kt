/*
 * Picks a payment's event code: rp for real money, sbs otherwise.
 */
package com.eltenix.analytics.internal.domain.events.correncyPayment

enum class CurrencyPaymentType {
    RealCurrencyPayment,
    SubscriptionPayment,
}
