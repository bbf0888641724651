/*
 * Converts a domain PricePlan into a presentation PricePlanSummary, copying the text fields by
 * position and translating the billing period.
 */
package com.veltavo.plus.presentation.mappers

import com.veltavo.plus.common.iap.domain.models.PricePlan
import com.veltavo.plus.presentation.models.PricePlanSummary

class IapSubscriptionMapper {
    fun map(entity: PricePlan): PricePlanSummary {
        return PricePlanSummary(
            entity.planName,
            entity.description,
            entity.formattedPrice,
            when (entity.period) {
                PricePlan.Period.Monthly -> PricePlanSummary.PricePlanPeriod.MonthlyPeriod
                PricePlan.Period.Yearly -> PricePlanSummary.PricePlanPeriod.AnnualPeriod
            }
        )
    }
}
