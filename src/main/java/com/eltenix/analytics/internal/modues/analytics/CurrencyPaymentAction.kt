/*
 * Queued task shared by real-currency and subscription payments; paymentType picks the method name
 * for the not-initialized log, the label given to validateCurrencyPayment and the exclusion key.
 */
package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.domain.events.correncyPayment.CurrencyPaymentType
import com.eltenix.analytics.internal.validator.Validator
import com.eltenix.analytics.internal.validator.ValidatorRules

internal class CurrencyPaymentAction(
    val owner: AnalyticsFacade,
    val paymentType: CurrencyPaymentType,
    val productId: String,
    val price: Double,
    val currency: String,
    val receipt: String,
): Function0<Unit> {

    override fun invoke() {

        val eventSink = owner.handler

        // With no handler, the log names the public method that created this task, then the call
        // is dropped.
        if (eventSink == null) {
            when (paymentType) {
                CurrencyPaymentType.RealCurrencyPayment -> owner.reportNotInitialized("realCurrencyPayment")
                CurrencyPaymentType.SubscriptionPayment -> owner.reportNotInitialized("subscriptionPayment")
            }
            return
        }

        // takeIf turns an excluded payment into null, so both failure cases reach the same check
        // below; a subscription with "sbs" excluded, for example, yields null and sends nothing.
        val paymentData = when (paymentType) {

            CurrencyPaymentType.RealCurrencyPayment -> {
                ValidatorRules.validateCurrencyPayment("RealCurrencyPayment", productId, price, currency, receipt)
                    .takeIf { it != null && !Validator.isExcluded("rp", null) }
            }
            CurrencyPaymentType.SubscriptionPayment -> {
                ValidatorRules.validateCurrencyPayment("SubscriptionPayment", productId, price, currency, receipt)
                    .takeIf { it != null && !Validator.isExcluded("sbs", null) }
            }
        }

        if (paymentData != null) {

            eventSink.currencyPayment(paymentData, paymentType)
        }
    }
}
