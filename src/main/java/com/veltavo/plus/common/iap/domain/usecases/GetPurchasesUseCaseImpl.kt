package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.models.IapPurchase
import com.veltavo.plus.common.iap.domain.repositories.IapRepository

/** The user's purchases (the subscription screens route by their states). */
internal class GetPurchasesUseCaseImpl(private val repository: IapRepository) : GetPurchasesUseCase {
    override suspend fun invoke(): Result<List<IapPurchase>> = repository.getPurchases()
}
