/*
 * Checks that ValidatorRules rejects blank text and negative amounts by returning null, and logs
 * one line per rejected call under the EltenixAnalytics tag.
 */
package com.eltenix.analytics.internal.validator

import com.eltenix.analytics.internal.domain.events.CurrencyAmounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ValidatorRulesTest {

    @Test
    fun blankOrNegativeValuesMakeTheCallInvalid() {
        assertNull(ValidatorRules.validateAdImpression("net", -0.1, "menu", "unit"))
        assertNull(ValidatorRules.validateAdImpression("net", 1.0, "menu", ""))
        // A lone space counts as blank, like the empty unit name above.
        assertNull(ValidatorRules.validateVirtualCurrencyPayment("id", " ", 1, CurrencyAmounts(mapOf())))
        assertNull(ValidatorRules.validateLevelUp(-1, CurrencyAmounts(mapOf())))
        assertNull(ValidatorRules.validateCurrencyPayment("RealCurrencyPayment", "gems", -1.0, "USD", "r"))
        assertNull(ValidatorRules.validateCurrencyPayment("SubscriptionPayment", "vip", 1.0, "USD", ""))
        // The second space-separated word of each log line names the rejected call, one line per
        // call in call order; for currency payments it is the type string passed first.
        assertEquals(
            listOf("adImpression", "adImpression", "virtualCurrencyPayment", "levelUp", "RealCurrencyPayment", "SubscriptionPayment"),
            ShadowLog.getLogsForTag("EltenixAnalytics").map { it.msg.split(" ")[1] }
        )
    }
}
