/*
 * Base view model owning one CompositeDisposable that subclasses add their subscriptions to.
 */
package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public abstract class DisposableViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing here ends every subscription held when the view model is cleared, and RxJava
        // disposes anything added afterwards at once.
        this.disposables.dispose();
    }
}
