/*
 * Builds the Luna IAP data source for Koin, pulling both of its dependencies from the scope.
 */
package com.veltavo.plus.common.iap.data.di

import com.veltavo.plus.common.iap.data.luna.LunaIapDataSource
import com.veltavo.plus.common.iap.data.luna.LunaIapDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IapLunaRepositoryFactory : Function2<Scope, ParametersHolder, LunaIapDataSource> {
    /**
     * The parameters holder is ignored; each call creates a new instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) : LunaIapDataSource = LunaIapDataSourceImpl(
        purchaseFeature = scope.get(),
        userFeature = scope.get(),
    )
}
