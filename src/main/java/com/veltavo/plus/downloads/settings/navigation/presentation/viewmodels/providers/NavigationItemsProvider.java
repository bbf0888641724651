/*
 * Builds a list of two screen entries, HomeScreen then VideoQualityScreen, typed as Keyed, once
 * for each instance.
 */
package com.veltavo.plus.downloads.settings.navigation.presentation.viewmodels.providers;

import com.veltavo.plus.downloads.settings.navigation.presentation.models.DownloadsSettingsScreen;
import com.veltavo.plus.navigation.presentation.models.Keyed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NavigationItemsProvider {
    public final List<Keyed> items = CollectionsKt.listOf(new Keyed[]{new DownloadsSettingsScreen.HomeScreen(), new DownloadsSettingsScreen.VideoQualityScreen()});

    /**
     * Returns the same list object on every call.
     */
    public final List<Keyed> getItems() {
        return this.items;
    }
}
