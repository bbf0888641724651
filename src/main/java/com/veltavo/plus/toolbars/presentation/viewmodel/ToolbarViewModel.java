package com.veltavo.plus.toolbars.presentation.viewmodel;

import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarItem;
import com.veltavo.plus.toolbars.presentation.viewmodel.models.ToolbarItem;

import kotlinx.coroutines.flow.e;
import kotlinx.coroutines.q0;

/**
 * Toolbar view model that runs in a scope supplied by the caller.
 */
public interface ToolbarViewModel {
    /**
     * Call before collecting events or state, since work runs in the given scope.
     */
    void bind(q0 scope);

    e<ToolbarItem> getEvents();

    e<HomeToolbarItem> getState();

    void onResume();
}
