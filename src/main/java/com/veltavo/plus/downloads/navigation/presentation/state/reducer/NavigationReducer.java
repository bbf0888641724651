/*
 * Specializes StateStore for download navigation, holding NavigationItem state updated by
 * NavigationAction inputs.
 */
package com.veltavo.plus.downloads.navigation.presentation.state.reducer;

import com.veltavo.plus.downloads.navigation.presentation.models.NavigationItem;
import com.veltavo.plus.presentation.state.StateStore;

public interface NavigationReducer
extends StateStore<NavigationItem, NavigationAction> {}
