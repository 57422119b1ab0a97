/*
 * Stands between the facade's raw arguments and the events: every validate method returns the
 * payload to queue or null, logging one error through isValid on rejection. Currency maps are
 * filtered by bounded rather than rejected, so validateCurrentBalance never returns null.
 */
package com.eltenix.analytics.internal.validator

import com.eltenix.analytics.internal.domain.events.CurrencyAmounts
import com.eltenix.analytics.internal.logger.Logger

/**
 * amount is checked but not carried here.
 */
class VirtualCurrencyPaymentData(
    val purchaseId: String,
    val purchaseType: String,
    val boundedResources: CurrencyAmounts,
)

/**
 * A blank required string or a negative number makes the whole call invalid (null); in currency
 * maps, entries with a blank name or a negative amount are dropped.
 */
object ValidatorRules {

    fun validateAdImpression(network: String, revenue: Double, placement: String, adUnit: String) =
        if (isValid("adImpression", revenue >= 0, network, placement, adUnit)) {
            mapOf("network" to network, "revenue" to revenue, "placement" to placement, "adUnit" to adUnit)
        } else null

    fun validateVirtualCurrencyPayment(purchaseId: String, purchaseType: String, amount: Long, resources: CurrencyAmounts) =
        if (isValid("virtualCurrencyPayment", amount >= 0, purchaseId, purchaseType)) {
            VirtualCurrencyPaymentData(purchaseId, purchaseType, bounded(resources))
        } else null

    fun validateCurrentBalance(balances: CurrencyAmounts) = bounded(balances)

    /**
     * Level 0 passes and -1 fails; the stats map is only filtered.
     */
    fun validateLevelUp(level: Int, stats: CurrencyAmounts) =
        if (isValid("levelUp", level >= 0)) bounded(stats) else null

    /**
     * label names the call in the error log, so each payment kind can pass its own.
     */
    fun validateCurrencyPayment(label: String, productId: String, price: Double, currency: String, receipt: String) =
        if (isValid(label, price >= 0, productId, currency, receipt)) {
            mapOf("productId" to productId, "price" to price, "currency" to currency, "receipt" to receipt)
        } else null

    private fun isValid(label: String, numbersValid: Boolean, vararg required: String): Boolean {
        // isBlank also rejects strings of only spaces, so a network of " " fails.
        val valid = numbersValid && required.none { it.isBlank() }
        if (!valid) Logger.error("The $label call is invalid: a required value is blank or negative", null)
        return valid
    }

    /**
     * Example: {gold=10, " "=1, gems=-1} keeps only {gold=10}.
     */
    private fun bounded(amounts: CurrencyAmounts) =
        CurrencyAmounts(amounts.amounts.filter { it.key.isNotBlank() && it.value >= 0 })
}
