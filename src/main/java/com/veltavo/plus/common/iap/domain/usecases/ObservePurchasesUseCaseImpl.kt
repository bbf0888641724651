package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.plus.common.iap.domain.repositories.IapPurchaseFlowRepository
import kotlinx.coroutines.flow.Flow

/** The stream of purchase events the splash and purchase screens follow. */
internal class ObservePurchasesUseCaseImpl(
    private val repository: IapPurchaseFlowRepository,
) : ObservePurchasesUseCase {
    override suspend fun invoke(): Flow<PurchaseEvent> = repository.observePurchases()
}
