/*
 * Specializes StateStore for the player, holding PlaybackState updated by PlayerAction inputs.
 */
package com.veltavo.plus.downloads.playback.presentation.state.player.reducer;

import com.veltavo.plus.downloads.playback.presentation.models.PlaybackState;
import com.veltavo.plus.presentation.state.StateStore;

public interface PlayerReducer
extends StateStore<PlaybackState, PlayerAction> {}
