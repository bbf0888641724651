/*
 * Holds no state. onProfileSelected calls NotifyProfileSelectedUseCase, which emits on a shared
 * subject for any listeners to react to.
 */
package com.veltavo.plus.splash.presentation.viewmodels

import androidx.lifecycle.ViewModel
import com.veltavo.plus.splash.domain.usecases.NotifyProfileSelectedUseCase

internal class ProfileSelectionViewModel(
    private val notifyOfProfileSelectedUseCase: NotifyProfileSelectedUseCase,
) : ViewModel() {

    fun onProfileSelected() {
        notifyOfProfileSelectedUseCase.execute()
    }
}
