/*
 * Fixes StateStore's type parameters to QualityViewState and QualityAction for quality settings,
 * and declares nothing more.
 */
package com.veltavo.plus.downloads.settings.quality.presentation.state.reducer;

import com.veltavo.plus.downloads.settings.quality.presentation.models.QualityViewState;
import com.veltavo.plus.presentation.state.StateStore;

public interface QualitySettingsReducer extends StateStore<QualityViewState, QualityAction> { }
