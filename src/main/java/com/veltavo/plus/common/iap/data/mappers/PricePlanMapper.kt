/*
 * Converts Luna product models into domain price plans, keeping only monthly and yearly billing
 * periods. The list conversion filters by period before mapping. As a result, the throwing branch
 * in the single-item mapping is reached only when that mapping is called directly with another
 * period.
 */
package com.veltavo.plus.common.iap.data.mappers

import arrow.core.Option
import com.veltavo.luna.core.models.domain.ProductDetails
import com.veltavo.plus.common.iap.data.luna.models.LunaProduct
import com.veltavo.plus.common.iap.domain.models.PricePlan

public class PricePlanMapper {

    /**
     * Any period other than Monthly or Yearly, including an unknown subtype, yields false.
     */
    fun isSupportedPeriod(productDetails: ProductDetails): Boolean = when (productDetails.period) {
        is ProductDetails.Period.Monthly -> true
        is ProductDetails.Period.Yearly -> true
        else -> false
    }

    fun toDomainPricePlans(
        pricePlans: List<LunaProduct>
    ) = pricePlans
        .filter { isSupportedPeriod(it.product) }
        .map { toDomainPricePlan(it) }

    /**
     * Product fields are copied from the nested details, while the identifier comes from the
     * wrapper's id. A null trial period becomes None.
     */
    fun toDomainPricePlan(pricePlanNetworkModel: LunaProduct) = PricePlan(
        productCode = pricePlanNetworkModel.product.productCode,
        title = pricePlanNetworkModel.product.title,
        currency = pricePlanNetworkModel.product.currency,
        formattedPrice = pricePlanNetworkModel.product.formattedPrice,
        price = pricePlanNetworkModel.product.price,
        identifier = pricePlanNetworkModel.id,
        billingPeriod = when (pricePlanNetworkModel.product.period) {
            is ProductDetails.Period.Monthly -> PricePlan.Period.Monthly
            is ProductDetails.Period.Yearly -> PricePlan.Period.Yearly
            else -> throw IllegalStateException("period ${pricePlanNetworkModel.product.period} is not valid")
        },
        trialPeriod = Option.fromNullable(pricePlanNetworkModel.product.trialPeriod),
        description = pricePlanNetworkModel.product.description,
    )
}
