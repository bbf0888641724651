/*
 * Declares the navigation view model for download settings. It offers a List of Keyed entries, a
 * Flow of DownloadsSettingsScreen values and a reset that takes no arguments.
 */
package com.veltavo.plus.downloads.settings.navigation.presentation.viewmodels;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.downloads.settings.navigation.presentation.models.DownloadsSettingsScreen;
import com.veltavo.plus.navigation.presentation.models.Keyed;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public abstract class NavigationSettingsViewModel extends ViewModel {
    public abstract List<Keyed> getNavigationItems();

    public abstract Flow<DownloadsSettingsScreen> getNavigationState();

    public abstract void reset();
}
