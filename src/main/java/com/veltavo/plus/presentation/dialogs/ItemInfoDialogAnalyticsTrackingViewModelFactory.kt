/*
 * Builds, on each call, a Koin view-model factory that creates AnalyticsTrackingViewModel from the
 * given scope, qualifier and parameters.
 */
package com.veltavo.plus.presentation.dialogs

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ItemInfoDialogAnalyticsTrackingViewModelFactory(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // A new factory object is built on every call, and the parameters producer is passed on
        // without being invoked here.
        return ownerProducer().let { org.koin.androidx.viewmodel.factory.KoinViewModelFactory(AnalyticsTrackingViewModel::class, scope, qualifier, parameters) }
    }
}
