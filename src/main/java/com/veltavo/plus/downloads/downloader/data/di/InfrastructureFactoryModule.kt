/*
 * Internal Koin definition that builds a GpsResolverFactory from a login persistent data source
 * and a client config mapper, both resolved from the scope.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.factory.GpsResolverFactory
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InfrastructureFactoryModule : Function2<Scope, ParametersHolder, GpsResolverFactory> {

    override fun invoke(scope: Scope, params: ParametersHolder): GpsResolverFactory {
        // No caller-supplied parameters are read; both values come from the scope by inferred
        // type.
        return GpsResolverFactory(
            loginPersistentDataSource = scope.get(),
            gpsClientConfigMapper = scope.get(),
        )
    }
}
