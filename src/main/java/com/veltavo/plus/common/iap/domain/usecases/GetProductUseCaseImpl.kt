package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.models.PricePlan

/** The cheapest price plan on sale (the welcome screen shows its price); a failure when none is. */
internal class GetProductUseCaseImpl(
    private val getProducts: GetProductsUseCase,
) : GetProductUseCase {
    override suspend fun invoke(): Result<PricePlan> = getProducts().mapCatching { plans ->
        plans.minByOrNull { it.price } ?: error("No price plan on sale")
    }
}
