/*
 * Builds, on each call, a Koin view-model factory that creates ContentViewModel from the given
 * scope, qualifier and parameters.
 */
package com.veltavo.plus.presentation.dialogs

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.presentation.viewmodel.ContentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ItemInfoDialogContentViewModelFactory(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // A new factory is made on every invocation, and the parameters producer is handed over as
        // is rather than called here.
        return ownerProducer().let { org.koin.androidx.viewmodel.factory.KoinViewModelFactory(ContentViewModel::class, scope, qualifier, parameters) }
    }
}
