/*
 * Supplies the fixed navigation entries, Home then Videos, as a list of Keyed built once per
 * provider instance.
 */
package com.veltavo.plus.downloads.navigation.presentation.viewmodels.providers;

import com.veltavo.plus.downloads.navigation.presentation.models.NavigationItem;
import com.veltavo.plus.navigation.presentation.models.Keyed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NavigationItemsProvider {

    public final List<Keyed> getItems() {
        return this.items;
    }

    /**
     * The list is created at construction, so getItems returns the same list object on every call.
     */
    public final List<Keyed> items = CollectionsKt.listOf(new Keyed[]{new NavigationItem.Home(), new NavigationItem.Videos()});
}
