/*
 * Holds one process-wide EventLiveData signal in a mutable static field. The field is null until
 * setSignal is called and is read and replaced through the static accessors.
 */
package com.veltavo.plus.iap.legacy.presentation.viewmodels;

import com.veltavo.newCommons.EventLiveData;

import kotlin.Unit;

public final class IapViewModelSignals {
    public static EventLiveData<Unit> signal;

    public static final EventLiveData<Unit> getSignal() {
        return signal;
    }

    public static final void setSignal(EventLiveData<Unit> eventLiveData) {
        signal = eventLiveData;
    }
}
