/*
 * Public entry point that wraps each public analytics call, apart from reportNotInitialized, in a
 * task for QueueManager.runIncoming, capturing arguments now and validating them only when the
 * task runs. initialize creates and starts an AnalyticsModule inside such a task and passes it to
 * callback. Every task reads handler when it runs, and while handler is null the call is dropped
 * after a reportNotInitialized log.
 */
package com.eltenix.analytics.internal.modues.analytics

import android.content.Context
import com.eltenix.analytics.internal.domain.events.CurrencyAmounts
import com.eltenix.analytics.internal.domain.events.correncyPayment.CurrencyPaymentType
import com.eltenix.analytics.internal.logger.Logger
import com.eltenix.analytics.internal.queue.QueueManager
import com.eltenix.analytics.internal.validator.Validator
import com.eltenix.analytics.internal.validator.ValidatorRules

class AnalyticsFacade {

    var handler: EventSink? = null
    /**
     * Holds a reference back to this facade; initialize hands the started module to it.
     */
    val callback = Callback(this)

    fun initialize(context: Context, backendUrl: String) =
        QueueManager.runIncoming { callback(AnalyticsModule(context, backendUrl).apply { start() }) }

    fun adImpression(network: String, revenue: Double, placement: String, adUnit: String) =
        QueueManager.runIncoming(AdImpressionAction(this, network, revenue, placement, adUnit))

    fun realCurrencyPayment(productId: String, price: Double, currency: String, receipt: String) =
        QueueManager.runIncoming(CurrencyPaymentAction(this, CurrencyPaymentType.RealCurrencyPayment, productId, price, currency, receipt))

    fun subscriptionPayment(productId: String, price: Double, currency: String, receipt: String) =
        QueueManager.runIncoming(CurrencyPaymentAction(this, CurrencyPaymentType.SubscriptionPayment, productId, price, currency, receipt))

    fun currentBalance(balances: Map<String, Long>) = QueueManager.runIncoming(CurrentBalanceAction(this, balances))

    fun levelUp(level: Int, stats: Map<String, Long>) = QueueManager.runIncoming(LevelUpAction(this, level, stats))

    fun sendBufferedEvents() = QueueManager.runIncoming {

        val eventSink = this.handler
        if (eventSink == null) {
            reportNotInitialized("sendBufferedEvents")
            return@runIncoming
        }

        eventSink.sendBufferedEvents()
    }

    /**
     * Called by this facade and by the action classes holding it as owner, naming the public
     * method so the log shows which call was dropped.
     */
    fun reportNotInitialized(method: String) {
        Logger.error("In the $method method an error has occurred: The SDK is not initialized yet!", null)
    }

    fun virtualCurrencyPayment(
        purchaseId: String,
        purchaseType: String,
        amount: Int,
        resources: Map<String, Int>,
    ) = QueueManager.runIncoming {

        val eventSink = this.handler
        if (eventSink == null) {
            reportNotInitialized("virtualCurrencyPayment")
            return@runIncoming
        }

        // The Int amount and resource counts are widened to Long before validation.
        val vp = ValidatorRules.validateVirtualCurrencyPayment(
            purchaseId,
            purchaseType,
            amount.toLong(),
            CurrencyAmounts(resources.mapValues { it.value.toLong() })
        )

        // Nothing is sent when validation fails or the "vp" check is true; unlike the other
        // exclusion checks, this one passes purchaseId.
        if (vp != null && !Validator.isExcluded("vp", purchaseId)) {

            eventSink.virtualCurrencyPayment(
                vp.purchaseId,
                vp.purchaseType,
                amount.toLong(),
                vp.boundedResources,
            )
        }
    }
}
