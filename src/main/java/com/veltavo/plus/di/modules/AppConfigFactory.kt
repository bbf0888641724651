/*
 * Builds an AppConfig from the advertising model source and the client and product attributes,
 * each resolved from the Koin scope it is invoked with.
 */
package com.veltavo.plus.di.modules

import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.ProductAttributes
import com.veltavo.plus.advertising.infrastructure.AdvertisingModelSource
import com.veltavo.plus.config.AppConfig
import org.koin.core.scope.Scope

/**
 * Koin factory for AppConfig
 */
object AppConfigFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> AppConfig {
    override operator fun invoke(aggregate: Scope, aggregationParameters: org.koin.core.parameter.ParametersHolder): AppConfig {
        // Each get passes no qualifier and no parameters, so it takes the default binding for that
        // class and throws if none is registered.
        return AppConfig(
            advertisingModelSource = aggregate.get(AdvertisingModelSource::class, null, null),
            clientAttributes = aggregate.get(ClientAttributes::class, null, null),
            productAttributes = aggregate.get(ProductAttributes::class, null, null),
        )
    }
}
