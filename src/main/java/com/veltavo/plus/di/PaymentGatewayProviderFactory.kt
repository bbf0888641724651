/*
 * Provides PaymentProviderSource as a new PaymentGatewayProviderImpl built with no constructor
 * arguments, so nothing is looked up in the scope and caller parameters are dropped.
 */
package com.veltavo.plus.di

import com.veltavo.plus.presentation.providers.PaymentProviderSource
import com.veltavo.plus.presentation.providers.paymentGateway.PaymentGatewayProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentGatewayProviderFactory : (Scope, ParametersHolder) -> PaymentProviderSource {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentProviderSource {
        return PaymentGatewayProviderImpl()
    }
}
