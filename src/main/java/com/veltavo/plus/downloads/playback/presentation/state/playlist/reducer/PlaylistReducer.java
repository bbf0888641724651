/*
 * Specializes StateStore for the playlist, holding ListState updated by PlaylistAction inputs.
 */
package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer;

import com.veltavo.plus.downloads.playback.presentation.models.ListState;
import com.veltavo.plus.presentation.state.StateStore;

public interface PlaylistReducer
extends StateStore<ListState, PlaylistAction> {}
