/*
 * Supplies the Koin view-model factory for UserTermsViewModel. It uses the same stored scope,
 * qualifier and optional parameter supplier as the lookup inputs.
 */
package com.veltavo.plus.presentation.fragments

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.presentation.viewmodel.userterms.UserTermsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class UserTermsViewModelFactoryProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory?> {
    /**
     * Every invocation calls the owner producer first and then constructs a fresh
     * KoinViewModelFactory; nothing is cached here.
     */
    override fun invoke(): ViewModelProvider.Factory? {
        return ownerProducer.invoke().let { org.koin.androidx.viewmodel.factory.KoinViewModelFactory(UserTermsViewModel::class, scope, qualifier, parameters) }
    }
}
