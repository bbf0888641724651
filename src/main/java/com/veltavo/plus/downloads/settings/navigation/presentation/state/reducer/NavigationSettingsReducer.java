/*
 * A StateStore over DownloadsSettingsScreen and NavigationAction that must also provide reset.
 * What reset restores is left to each implementation.
 */
package com.veltavo.plus.downloads.settings.navigation.presentation.state.reducer;

import com.veltavo.plus.downloads.settings.navigation.presentation.models.DownloadsSettingsScreen;
import com.veltavo.plus.presentation.state.StateStore;

public interface NavigationSettingsReducer extends StateStore<DownloadsSettingsScreen, NavigationAction> {
    void reset();
}
