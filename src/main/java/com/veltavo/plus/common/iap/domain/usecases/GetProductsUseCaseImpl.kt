package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.models.PricePlan
import com.veltavo.plus.common.iap.domain.repositories.IapRepository

/** Every price plan on sale (the subscription journey lists them). */
internal class GetProductsUseCaseImpl(private val repository: IapRepository) : GetProductsUseCase {
    override suspend fun invoke(): Result<List<PricePlan>> = repository.getProducts()
}
