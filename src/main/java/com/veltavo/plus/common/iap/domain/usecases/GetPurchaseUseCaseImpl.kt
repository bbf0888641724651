package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.models.IapPurchase

/** The user's active subscription among the store's purchases; a failure when none is active. */
internal class GetPurchaseUseCaseImpl(
    private val getPurchases: GetPurchasesUseCase,
) : GetPurchaseUseCase {
    override suspend fun invoke(): Result<IapPurchase> = getPurchases().mapCatching { purchases ->
        purchases.firstOrNull { it.status == IapPurchase.Status.Active } ?: error("No active purchase")
    }
}
