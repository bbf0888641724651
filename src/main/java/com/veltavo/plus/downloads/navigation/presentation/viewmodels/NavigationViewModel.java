/*
 * Abstract view model for download navigation: it streams NavigationItem state, lists the Keyed
 * entries to show and exposes a refresh trigger.
 */
package com.veltavo.plus.downloads.navigation.presentation.viewmodels;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.downloads.navigation.presentation.models.NavigationItem;
import com.veltavo.plus.navigation.presentation.models.Keyed;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public abstract class NavigationViewModel
extends ViewModel {
    public abstract Flow<NavigationItem> observeState();

    public abstract List<Keyed> getNavigationItems();

    public abstract void refresh();
}
