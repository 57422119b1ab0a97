/*
 * Reports one ad impression as a task for QueueManager.runIncoming, reading the facade's handler
 * only when the task runs.
 */
package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.validator.Validator
import com.eltenix.analytics.internal.validator.ValidatorRules

internal class AdImpressionAction(
    val owner: AnalyticsFacade,
    val network: String,
    val revenue: Double,
    val placement: String,
    val adUnit: String,
): Function0<Unit> {

    override fun invoke() {

        val eventSink = owner.handler

        if (eventSink == null) {
            owner.reportNotInitialized("adImpression")
            return
        }

        val ad = ValidatorRules.validateAdImpression(network, revenue, placement, adUnit)
        // Both a null validation result and a true exclusion check for "adrv" drop the event
        // silently.
        if (ad != null && !Validator.isExcluded("adrv", null)) {
            eventSink.adImpression(ad)
        }
    }
}
