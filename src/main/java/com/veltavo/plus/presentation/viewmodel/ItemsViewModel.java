package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.LiveData;

/**
 * Items is public and has no initializer, so it is null until something assigns it.
 */
public final class ItemsViewModel extends AnalyticsTrackingViewModel {
    public LiveData<AppInfoState> items;

    protected ItemsViewModel() {
        // Passes null to the parent constructor.
        super(null);
    }

    public final LiveData<AppInfoState> getItems() {
        return this.items;
    }
}
