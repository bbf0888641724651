/*
 * Implements SplashUseCase while holding an IapPurchaseFlowRepository, and declares no members of
 * its own.
 */
package com.veltavo.plus.splash.domain.usecases

import com.veltavo.plus.common.iap.domain.repositories.IapPurchaseFlowRepository

internal class PurchaseStatusUseCase(
    private val purchaseRepository: IapPurchaseFlowRepository
) : SplashUseCase {
}
