package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.b;

/**
 * Holds subscriptions that live as long as this view model.
 */
public abstract class DisposableViewModel extends ViewModel {
    public final b disposables = new b();

    public final b getDisposables() {
        return this.disposables;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.disposables.dispose();
    }
}
