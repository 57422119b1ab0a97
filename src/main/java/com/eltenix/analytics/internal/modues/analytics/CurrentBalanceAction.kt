/*
 * Queued task behind AnalyticsFacade.currentBalance that validates the balances map, wrapped in
 * CurrencyAmounts, and forwards the result to the handler.
 */
package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.domain.events.CurrencyAmounts
import com.eltenix.analytics.internal.validator.Validator
import com.eltenix.analytics.internal.validator.ValidatorRules

internal class CurrentBalanceAction(
    val owner: AnalyticsFacade,
    val balances: Map<String, Long>,
): Function0<Unit> {

    override fun invoke() {

        val eventSink = owner.handler

        if (eventSink == null) {
            owner.reportNotInitialized("currentBalance")
            return
        }

        val currentBalanceData = ValidatorRules.validateCurrentBalance(CurrencyAmounts(balances))
        // The exclusion check for "cb" runs first here, so it is evaluated even when validation
        // failed.
        if (!Validator.isExcluded("cb", null) && currentBalanceData != null) {
            eventSink.currentBalance(currentBalanceData)
        }
    }
}
