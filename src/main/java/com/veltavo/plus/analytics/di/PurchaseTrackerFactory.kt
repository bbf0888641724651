/*
 * Koin definition function that ignores both the scope and the parameters and builds a new
 * NoOpPurchaseTracker on every call.
 */
package com.veltavo.plus.analytics.di

import com.veltavo.plus.analytics.domain.usecases.purchases.NoOpPurchaseTracker
import com.veltavo.plus.analytics.domain.usecases.purchases.PurchaseTracker
import org.koin.core.scope.Scope

internal object PurchaseTrackerFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> PurchaseTracker {

    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): PurchaseTracker = NoOpPurchaseTracker()
}
