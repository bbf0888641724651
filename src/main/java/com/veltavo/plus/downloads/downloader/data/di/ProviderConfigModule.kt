/*
 * Internal Koin definition that produces a DownloadPolicyProvider from three data sources resolved
 * from the scope: local config, player GPS config and home territory hint.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadPolicyProvider
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProviderConfigModule : Function2<Scope, ParametersHolder, DownloadPolicyProvider> {

    override fun invoke(scope: Scope, params: ParametersHolder): DownloadPolicyProvider {
        // If any of these three is not registered, scope.get() throws, so resolving this
        // definition fails at that point.
        return DownloadPolicyProvider(
            localConfigDataSource = scope.get(),
            playerGpsConfigDataSource = scope.get(),
            homeTerritoryHintDataSource = scope.get(),
        )
    }
}
