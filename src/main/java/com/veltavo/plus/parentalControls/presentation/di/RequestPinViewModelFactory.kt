package com.veltavo.plus.parentalControls.presentation.di

import com.veltavo.plus.parentalControls.presentation.requestPin.RequestPinViewModel
import com.veltavo.plus.parentalControls.presentation.requestPin.RequestPinViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestPinViewModelFactory {

    /**
     * Creates a new [RequestPinViewModel] from the dependencies held by [scope].
     *
     * @param scope the Koin [Scope].
     * @param parametersHolder the parameters passed in at creation time.
     */
    fun instance(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): RequestPinViewModel {
        // Each scope.get() resolves by the parameter's declared type, so each must have a binding
        // or creation fails; parametersHolder is not read here.
        return RequestPinViewModelImpl(
            dispatcherProvider = scope.get(),
            updateProfile = scope.get(),
            getUrlConfigUseCase = scope.get(),
            fetchUrlsUseCase = scope.get()
        )
    }
}
