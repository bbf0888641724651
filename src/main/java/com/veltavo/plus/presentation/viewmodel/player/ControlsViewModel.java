/*
 * Base view model for player controls: setCurrentVideo supplies the channel, and getControls
 * publishes controls state as a flow.
 */
package com.veltavo.plus.presentation.viewmodel.player;

import androidx.lifecycle.ViewModel;

import com.veltavo.luna.core.models.data.Channel;
import com.veltavo.plus.presentation.viewmodel.model.ControlsState;

import kotlinx.coroutines.flow.Flow;

public abstract class ControlsViewModel extends ViewModel {
    public abstract Flow<ControlsState> getControls();

    public abstract void setCurrentVideo(Channel channel);
}
