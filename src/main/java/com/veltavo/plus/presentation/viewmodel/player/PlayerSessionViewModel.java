/*
 * Base view model for a player session: loadVideo takes a channel and loadEpisode a single video,
 * while session state is published as a flow.
 */
package com.veltavo.plus.presentation.viewmodel.player;

import androidx.lifecycle.ViewModel;

import com.veltavo.luna.core.models.data.Channel;
import com.veltavo.luna.core.models.data.Video;
import com.veltavo.plus.presentation.viewmodel.model.PlayerSessionState;

import kotlinx.coroutines.flow.Flow;

public abstract class PlayerSessionViewModel extends ViewModel {
    public abstract Flow<PlayerSessionState> getPlayerStates();

    public abstract void loadEpisode(Video video);

    public abstract void loadVideo(Channel channel);
}
