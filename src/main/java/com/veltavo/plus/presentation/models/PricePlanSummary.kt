/*
 * Describes one price plan for display, with the billing period limited to monthly or annual.
 */
package com.veltavo.plus.presentation.models

data class PricePlanSummary(
    val name: String,
    val description: String,
    val price: String,
    val period: PricePlanPeriod,
) {
    sealed interface PricePlanPeriod {
        object MonthlyPeriod : PricePlanPeriod
        object AnnualPeriod : PricePlanPeriod
    }
}
