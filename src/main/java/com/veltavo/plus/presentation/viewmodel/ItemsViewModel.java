package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.veltavo.plus.analytics.services.AnalyticsFacade;

/**
 * Items holds the app info the screen shows, given when the view model is made.
 */
public final class ItemsViewModel extends AnalyticsTrackingViewModel {
    public LiveData<AppInfoState> items;

    public ItemsViewModel(AnalyticsFacade analyticsService, AppInfoState appInfo) {
        super(analyticsService);
        items = new MutableLiveData<>(appInfo);
    }

    public final LiveData<AppInfoState> getItems() {
        return this.items;
    }
}
