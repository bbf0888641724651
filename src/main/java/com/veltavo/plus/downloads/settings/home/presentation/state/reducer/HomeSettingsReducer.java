/*
 * Binds StateStore's two type parameters to HomeViewState and HomeSettingsAction, and adds no
 * members of its own.
 */
package com.veltavo.plus.downloads.settings.home.presentation.state.reducer;

import com.veltavo.plus.downloads.settings.home.presentation.models.HomeViewState;
import com.veltavo.plus.presentation.state.StateStore;

public interface HomeSettingsReducer extends StateStore<HomeViewState, HomeSettingsAction> { }
