/*
 * Banner presentation contract: callers observe actions and state as flows, call loadBanners with
 * the coroutine scope to run in and a tablet flag, and toggle visibility separately.
 */
package com.veltavo.plus.banners.presentation.viewmodel;

import com.veltavo.compositions.banners.presentation.BannerAction;
import com.veltavo.compositions.banners.presentation.BannerState;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScope;

public interface BannerViewModel {
    public abstract Flow<BannerAction> getActions();

    public abstract Flow<BannerState> getState();

    public abstract void loadBanners(CoroutineScope coroutineScope, boolean isTablet);

    public abstract void setBannerVisible(boolean isVisible);
}
