/*
 * Holds a pending-navigation flag and turns it into one navigation event: set the flag with
 * setPendingNavigation, then call dispatchPendingNavigation.
 */
package com.veltavo.plus.splash.presentation.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.veltavo.newCommons.EventLiveData;

import kotlin.Unit;

public final class SplashViewModel extends ViewModel {
    public final EventLiveData<Unit> navigationEvent = new EventLiveData<>();
    public boolean pendingNavigation;

    public final LiveData<Unit> getNavigationEvent() {
        return this.navigationEvent;
    }

    public final void dispatchPendingNavigation() {
        if (this.pendingNavigation) {
            this.navigationEvent.call();
            // Clearing the flag after firing means repeated dispatch calls emit at most one event
            // until the flag is set again.
            this.pendingNavigation = false;
        }
    }

    public final void setPendingNavigation(boolean pendingNavigation) {
        this.pendingNavigation = pendingNavigation;
    }
}
