/*
 * Provides a Koin-backed ViewModelProvider.Factory for DownloadsViewModel as a function. The
 * factory is built from the stored scope, qualifier and parameters only when the function is
 * invoked.
 */
package com.veltavo.plus.downloads.navigation.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.downloads.navigation.presentation.viewmodels.DownloadsViewModel
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
): (() -> ViewModelProvider.Factory) {
    /**
     * The owner is resolved only when the factory is requested, not when this provider is built.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Each call builds a new KoinViewModelFactory, and the parameters lambda is passed on
        // without being evaluated here.
        return ownerProducer().let { KoinViewModelFactory(DownloadsViewModel::class, scope, qualifier, parameters) }
    }
}
