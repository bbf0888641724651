/*
 * Holder whose constructor creates eight EventLiveData and five MutableLiveData instances without
 * keeping a reference to any of them.
 */
package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.veltavo.newCommons.EventLiveData;

public final class LiveDataHolder {
    public LiveDataHolder() {
        new EventLiveData<>();
        new EventLiveData<>();
        new EventLiveData<>();
        new EventLiveData<>();
        new EventLiveData<>();
        new EventLiveData<>();
        new EventLiveData<>();
        new EventLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
