/*
 * Binds PaymentProviderSource as a factory, so each injection receives a separately built
 * PaymentGatewayProviderImpl.
 */
package com.veltavo.plus.di

import com.veltavo.plus.presentation.providers.PaymentProviderSource
import org.koin.dsl.module

internal val PresentationModule = module {
    factory<PaymentProviderSource> {
        PaymentGatewayProviderFactory(this, it)
    }
}
