package com.veltavo.plus.common.presentation.main.viewmodels;

import androidx.lifecycle.u0;
import androidx.lifecycle.v0;

import kotlinx.coroutines.q0;

public final class MainViewModel extends u0 {
    /**
     * Returns the coroutine scope bound to this view model.
     */
    public final q0 getViewModelScope() {
        return v0.a(this);
    }
}
