/*
 * Supplies a Koin view model factory for RequestPinViewModel on request. It passes through the
 * optional qualifier and parameter supplier it was built with. RequestPinActivity hands an
 * instance to ViewModelLazy, which calls invoke when it has no cached view model yet.
 */
package com.veltavo.plus.parentalControls.presentation.requestPin

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PinViewModelFactory(
    private val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?,
    val koinScope: Scope
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The view model is built inside the given Koin scope.
        return KoinViewModelFactory(RequestPinViewModel::class, koinScope, qualifier, parameters)
    }
}
