/*
 * Declares the home settings view model. It offers a Flow of HomeViewState to observe, and
 * handlers for back, go-to-downloads, video-quality clicks and the cellular toggle.
 */
package com.veltavo.plus.downloads.settings.home.presentation.viewmodels;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.downloads.settings.home.presentation.models.HomeViewState;

import kotlinx.coroutines.flow.Flow;

public abstract class HomeSettingsViewModel extends ViewModel {
    public abstract Flow<HomeViewState> getSettingsState();

    public abstract void onBackClicked();

    public abstract void onGoToDownloadsClicked();

    public abstract void onVideoQualityClicked();

    public abstract void toggleNetwork(boolean isCellularEnabled);
}
