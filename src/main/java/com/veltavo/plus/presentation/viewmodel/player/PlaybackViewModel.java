/*
 * Base view model for playback: setVideo chooses the channel, play, pause and stop control it, and
 * playback state and sign-up events are published as separate flows.
 */
package com.veltavo.plus.presentation.viewmodel.player;

import androidx.lifecycle.ViewModel;

import com.veltavo.luna.core.models.data.Channel;
import com.veltavo.plus.presentation.events.SignUpEvent;
import com.veltavo.plus.presentation.viewmodel.model.PlaybackState;

import kotlinx.coroutines.flow.Flow;

public abstract class PlaybackViewModel extends ViewModel {
    public abstract Flow<SignUpEvent> getEvents();

    public abstract Flow<PlaybackState> getPlaybackState();

    public abstract void pause();

    public abstract void play();

    public abstract void setVideo(Channel channel);

    public abstract void stop();
}
