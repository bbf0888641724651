/*
 * Base view model exposing back-button state as a StateFlow, so collectors always read a current
 * value.
 */
package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.presentation.viewmodel.model.BackButtonState;

import kotlinx.coroutines.flow.StateFlow;

public abstract class ActionViewModel extends ViewModel {
    public abstract StateFlow<BackButtonState> getActions();
}
