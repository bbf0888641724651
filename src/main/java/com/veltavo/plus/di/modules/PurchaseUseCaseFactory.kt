/*
 * Creates the PurchaseEventTracker as a PurchaseEventTracker2, resolving the screen tracking and
 * analytics repositories, a PurchaseTracker and the IAP billing client provider from the Koin
 * scope; all four must be registered for construction to succeed.
 */
package com.veltavo.plus.di.modules

import com.veltavo.luna.features.purchase.IapBillingClientProvider
import com.veltavo.plus.analytics.domain.usecases.purchases.PurchaseEventTracker
import com.veltavo.plus.analytics.domain.usecases.purchases.PurchaseEventTracker2
import com.veltavo.plus.analytics.domain.usecases.purchases.PurchaseTracker
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository
import org.koin.core.scope.Scope

/**
 * Koin factory for PurchaseEventTracker
 */
internal object PurchaseUseCaseFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> PurchaseEventTracker {
    override operator fun invoke(
        aggregate: Scope,
        aggregationParameters: org.koin.core.parameter.ParametersHolder,
    ): PurchaseEventTracker {
        // The PurchaseTracker binding is passed in as screenTrackingPayloadProvider, and each
        // lookup uses no qualifier or parameters, so it picks that class's default binding.
        return PurchaseEventTracker2(
            screenInfoRepository = aggregate.get(ScreenTrackingRepository::class, null, null),
            analyticsRepository = aggregate.get(AnalyticsRepository::class, null, null),
            screenTrackingPayloadProvider = aggregate.get(PurchaseTracker::class, null, null),
            iapBillingClientProvider = aggregate.get(IapBillingClientProvider::class, null, null),
        )
    }
}
