/*
 * Narrows StateStore to the DownloadsScreenModel and VideosAction type arguments and adds no
 * members.
 */
package com.veltavo.plus.downloads.videos.presentation.state.reducer;

import com.veltavo.plus.downloads.videos.presentation.models.DownloadsScreenModel;
import com.veltavo.plus.presentation.state.StateStore;

public interface VideosReducer extends StateStore<DownloadsScreenModel, VideosAction> { }
