/*
 * Queued task behind AnalyticsFacade.levelUp that validates level with the stats wrapped in
 * CurrencyAmounts and forwards them to the handler.
 */
package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.domain.events.CurrencyAmounts
import com.eltenix.analytics.internal.validator.Validator
import com.eltenix.analytics.internal.validator.ValidatorRules

internal class LevelUpAction(
    val owner: AnalyticsFacade,
    val level: Int,
    val stats: Map<String, Long>,
): Function0<Unit> {

    override fun invoke() {
        val eventSink = owner.handler

        if (eventSink == null) {
            owner.reportNotInitialized("levelUp")
            return
        }

        val levelUpData = ValidatorRules.validateLevelUp(level, CurrencyAmounts(stats))
        if (!Validator.isExcluded("lu", null) && levelUpData != null) {
            // The level argument travels alongside the validated data; nothing is sent if "lu" is
            // excluded or validation returns null.
            eventSink.levelUp(level, levelUpData)
        }
    }
}
