package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.luna.features.purchase.PurchaseFeature
import kotlinx.coroutines.rx2.await

/** The description of the price plan picked for purchase (the purchase feature's pending product), as the backend sells it. */
class GetSelectedPricePlanDescriptionUseCaseImpl(
    private val purchaseFeature: PurchaseFeature,
) : GetSelectedPricePlanDescriptionUseCase {
    override suspend fun execute(): Result<String> = runCatching {
        val planId = checkNotNull(purchaseFeature.pendingProduct) { "No price plan selected" }
        checkNotNull(purchaseFeature.getProducts().await()[planId]) { "Unknown price plan $planId" }.description
    }
}
