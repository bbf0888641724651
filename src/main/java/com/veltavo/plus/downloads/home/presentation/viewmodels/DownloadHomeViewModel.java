/*
 * Abstract view model for the downloads home screen, exposing HomeItem state as a flow and taking
 * profile, settings and show-click callbacks.
 */
package com.veltavo.plus.downloads.home.presentation.viewmodels;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.downloads.home.presentation.models.HomeItem;

import kotlinx.coroutines.flow.Flow;

public abstract class DownloadHomeViewModel
extends ViewModel {
    public abstract Flow<HomeItem> observeState();

    public abstract void onProfileClicked();

    public abstract void onSettingsClicked();

    public abstract void onShowClicked(String showId, String profileId);
}
