/*
 * AnalyticsModule implements these, turning each call into a queued event with its own code,
 * except sendBufferedEvents, which posts the buffer at once.
 */
package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.domain.events.CurrencyAmounts
import com.eltenix.analytics.internal.domain.events.correncyPayment.CurrencyPaymentType

/**
 * Receives the validated events once the SDK is initialized.
 */
interface EventSink {

    fun sendBufferedEvents()

    fun adImpression(ad: Map<String, Any>)

    fun virtualCurrencyPayment(purchaseId: String, purchaseType: String, amount: Long, boundedResources: CurrencyAmounts)

    fun currentBalance(data: CurrencyAmounts)

    fun levelUp(level: Int, data: CurrencyAmounts)

    /**
     * paymentType picks the event code, rp or sbs.
     */
    fun currencyPayment(paymentData: Map<String, Any>, paymentType: CurrencyPaymentType)
}
