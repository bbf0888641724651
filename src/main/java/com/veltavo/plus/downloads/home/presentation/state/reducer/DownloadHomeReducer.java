/*
 * Specializes StateStore for the downloads home screen, with HomeItem state driven by
 * DownloadsHomeAction.
 */
package com.veltavo.plus.downloads.home.presentation.state.reducer;

import com.veltavo.plus.downloads.home.presentation.models.HomeItem;
import com.veltavo.plus.presentation.state.StateStore;

public interface DownloadHomeReducer
extends StateStore<HomeItem, DownloadsHomeAction> {}
