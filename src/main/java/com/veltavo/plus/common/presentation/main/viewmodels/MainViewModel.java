/*
 * View model whose only member is a getter for its coroutine scope. Android ties that scope to the
 * model and cancels it when the model is cleared.
 */
package com.veltavo.plus.common.presentation.main.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

public final class MainViewModel extends ViewModel {
    public final CoroutineScope getViewModelScope() {
        return ViewModelKt.getViewModelScope(this);
    }
}
