/*
 * Base view model for a home screen: load, refresh and retry drive its content, onItemClicked and
 * onBackPressed handle input, and results come back as flows of banner state, error effects and
 * navigation effects.
 */
package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import com.veltavo.compositions.banners.presentation.BannerState;
import com.veltavo.plus.presentation.models.AccountEffect;
import com.veltavo.plus.presentation.models.SubscriptionState;

import kotlinx.coroutines.flow.Flow;

public abstract class HomeViewModel extends ViewModel {
    public abstract Flow<BannerState> getBanners();

    public abstract Flow<AccountEffect.SubscriptionDisplayEffect> getErrorEvents();

    public abstract Flow<AccountEffect.ExternalLaunchEffect> getNavigationEvents();

    public abstract void load();

    public abstract void onBackPressed();

    public abstract void onItemClicked(SubscriptionState material);

    public abstract void refresh();

    public abstract void retry();
}
