/*
 * Declares a toolbar ViewModel contract. bind receives a CoroutineScope from the caller, getEvents
 * streams ToolbarItem events, getState streams HomeToolbarItem state, and onResume carries the
 * resume signal.
 */
package com.veltavo.plus.toolbars.presentation.viewmodel;

import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarItem;
import com.veltavo.plus.toolbars.presentation.viewmodel.models.ToolbarItem;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScope;

public interface ToolbarViewModel {
    void bind(CoroutineScope scope);

    Flow<ToolbarItem> getEvents();

    Flow<HomeToolbarItem> getState();

    void onResume();
}
