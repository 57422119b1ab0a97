package com.eltenix.analytics.internal.validator

import com.eltenix.analytics.internal.domain.events.CurrencyAmounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidatorRulesTest {

    @Test
    fun blankOrNegativeValuesMakeTheCallInvalid() {
        assertNull(ValidatorRules.validateAdImpression("net", -0.1, "menu", "unit"))
        assertNull(ValidatorRules.validateAdImpression("net", 1.0, "menu", ""))
        assertNull(ValidatorRules.validateVirtualCurrencyPayment("id", " ", 1, CurrencyAmounts(mapOf())))
        assertNull(ValidatorRules.validateLevelUp(-1, CurrencyAmounts(mapOf())))
        assertNull(ValidatorRules.validateCurrencyPayment("RealCurrencyPayment", "gems", -1.0, "USD", "r"))
        assertNull(ValidatorRules.validateCurrencyPayment("SubscriptionPayment", "vip", 1.0, "USD", ""))
    }

    @Test
    fun currencyEntriesWithBlankNamesOrNegativeAmountsAreDropped() {
        val amounts = CurrencyAmounts(mapOf("gold" to 0, "" to 1, "gems" to -1))
        assertEquals(mapOf("gold" to 0L), ValidatorRules.validateCurrentBalance(amounts).amounts)
        assertEquals(mapOf("gold" to 0L), ValidatorRules.validateLevelUp(0, amounts)!!.amounts)
    }

    @Test
    fun exclusionsCoverWholeEventsOrListedKeys() {
        Validator.exclusions = mapOf("cb" to listOf(), "vp" to listOf("blocked"))
        assertTrue(Validator.isExcluded("cb", null))
        assertTrue(Validator.isExcluded("vp", "blocked"))
        assertFalse(Validator.isExcluded("vp", "sword"))
        assertFalse(Validator.isExcluded("lu", null))
        Validator.exclusions = mapOf()
    }
}
