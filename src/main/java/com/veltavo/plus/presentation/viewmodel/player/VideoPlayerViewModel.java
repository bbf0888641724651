/*
 * Base view model driving a video player: bindPlayer attaches an RxJava observable of player
 * states, loadVideo and loadStream load a channel or a single video and pass a VideoContainerView
 * to the given callback, and player models and session timer models come back as flows. isPlaying
 * answers synchronously, and release and setFullscreen take no result.
 */
package com.veltavo.plus.presentation.viewmodel.player;

import androidx.lifecycle.ViewModel;

import com.veltavo.luna.core.models.data.Channel;
import com.veltavo.luna.core.models.data.Video;
import com.veltavo.luna.presentation.VideoContainerView;
import com.veltavo.plus.features.sessiontimer.presentation.models.SessionTimerModel;
import com.veltavo.plus.presentation.viewmodel.model.PlayerModel;
import com.veltavo.videoplayer.common.core.PlayerState;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

public abstract class VideoPlayerViewModel extends ViewModel {
    public abstract void bindPlayer(Observable<PlayerState> observePlayerState);

    public abstract Flow<PlayerModel> getPlayerEvents();

    public abstract Flow<SessionTimerModel> getSessionTimerEvents();

    public abstract boolean isPlaying();

    public abstract void loadStream(Video video, boolean useMetadataAuth, boolean autoPlay, Function1<? super VideoContainerView, Unit> onVideoLoadedCallback);

    public abstract void loadVideo(Channel channel, boolean enforceSignedIn, Function1<? super VideoContainerView, Unit> onChannelLoadedCallback);

    public abstract void release();

    public abstract void setFullscreen(boolean fullscreen);
}
