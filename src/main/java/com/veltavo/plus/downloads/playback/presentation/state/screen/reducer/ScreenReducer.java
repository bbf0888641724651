package com.veltavo.plus.downloads.playback.presentation.state.screen.reducer;

import com.veltavo.plus.downloads.playback.presentation.models.DownloadState;
import com.veltavo.plus.presentation.state.StateStore;

/**
 * A state store that turns ScreenAction into DownloadState.
 */
public interface ScreenReducer
extends StateStore<DownloadState, ScreenAction> {}
