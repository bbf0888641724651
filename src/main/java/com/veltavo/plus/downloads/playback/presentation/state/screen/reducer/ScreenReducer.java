package com.veltavo.plus.downloads.playback.presentation.state.screen.reducer;

import com.veltavo.plus.downloads.playback.presentation.models.DownloadState2;
import com.veltavo.plus.presentation.state.StateStore;

/**
 * A state store that turns ScreenAction into DownloadState2.
 */
public interface ScreenReducer
extends StateStore<DownloadState2, ScreenAction> {}
