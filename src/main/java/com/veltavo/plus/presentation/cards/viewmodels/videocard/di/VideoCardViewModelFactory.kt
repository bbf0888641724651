/*
 * Builds the video card view model for Koin by resolving each constructor dependency from the
 * given scope by type. The dialog state store is the exception: it is looked up under the
 * dialog-state qualifier rather than by type alone. The parameters holder is never read, so
 * callers cannot pass values through it.
 */
package com.veltavo.plus.presentation.cards.viewmodels.videocard.di

import com.veltavo.plus.presentation.cards.viewmodels.videocard.VideoCardViewModel
import com.veltavo.plus.presentation.cards.viewmodels.videocard.VideoCardViewModelImpl
import com.veltavo.plus.presentation.dialogs.state.di.DialogStateQualifiers
import org.koin.core.scope.Scope

object VideoCardViewModelFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, VideoCardViewModel> {

    override fun invoke(scope: Scope, paramsHolder: org.koin.core.parameter.ParametersHolder): VideoCardViewModel {
        return VideoCardViewModelImpl(
            reducer = scope.get(),
            dispatcherProvider = scope.get(),
            observeDownloadStateUseCase = scope.get(),
            observeAssetUseCase = scope.get(),
            videoCardMapper = scope.get(),
            downloadSettingsScrimState = scope.get(),
            stateStore = scope.get(qualifier = DialogStateQualifiers.dialogStateQualifier()),
            errorReporter = scope.get(),
            trackEventUseCase = scope.get(),
        )
    }
}
