package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.gi.common.ContentIdentifier
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.viewmodel.model.NavigationEvent
import com.veltavo.plus.presentation.viewmodel.model.OverlayState
import com.veltavo.plus.presentation.viewmodel.model.PlaybackEvent
import com.veltavo.plus.presentation.viewmodel.model.PlaybackState
import com.veltavo.plus.presentation.viewmodel.model.PlayerEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The view model of a page's player row and of its event overlay: the overlay's choices become
 * the video PlayerItemView plays (from the start or live) or the route the overlay opens (GI sign
 * in / sign up for the content, the plans), and a playable event shows its watch options.
 */
class PlayerEventDetailViewModel(
    playerSubscriptionEvent: PlayerContract,
    private val dispatcherProvider: DispatcherProvider,
) : BaseVideoPlayerViewModel(playerSubscriptionEvent) {
    override val playbackState = MutableSharedFlow<PlaybackState>()
    override val playbackEvents = MutableSharedFlow<PlaybackEvent>()

    private var activeVideo: Video? = null
    private var contentIdentifier: ContentIdentifier? = null

    override fun setActiveContent(video: Video) {
        activeVideo = video
    }

    override fun setPlayerListener(contentIdentifier: ContentIdentifier) {
        this.contentIdentifier = contentIdentifier
    }

    /** A live event that may play offers watching from the start or live; a replay shows its details. */
    override fun playVideo(autoPlay: Boolean, videoType: VideoType, resetPosition: Boolean) {
        if (!autoPlay) return
        emitEvent(if (videoType == VideoType.LIVE && resetPosition) OverlayState.WatchOptions else OverlayState.DolbyAtmos)
    }

    /** The overlay's watch buttons: muted is "from the start", unmuted "live". */
    override fun setMuted(muted: Boolean) {
        val video = activeVideo ?: return
        emitState(PlayerEvent.LoadVideo(video, PlayerEvent.PlaybackOptions(shouldResumePlayback = !muted)))
        emitState(NavigationEvent.Dismiss)
    }

    /** Sign in for the content. */
    override fun skipBackward() {
        contentIdentifier?.let { emitState(NavigationEvent.GiAssetRoute(it)) } ?: emitState(NavigationEvent.Catalog)
    }

    /** Sign up for the content. */
    override fun stopPlayback() {
        contentIdentifier?.let { emitState(NavigationEvent.GiCatRoute(it)) } ?: emitState(NavigationEvent.Catalog)
    }

    /** Upgrade the plan. */
    override fun pausePlayback() = emitState(NavigationEvent.Catalog)

    /** Resume or update the subscription. */
    override fun skipForward() = emitState(NavigationEvent.Catalog)

    /** The overlay's close button. */
    override fun resumePlayback() = emitState(NavigationEvent.Dismiss)

    private fun emitState(state: PlaybackState) {
        viewModelScope.launch(dispatcherProvider.getDispatcher()) { playbackState.emit(state) }
    }

    private fun emitEvent(event: PlaybackEvent) {
        viewModelScope.launch(dispatcherProvider.getDispatcher()) { playbackEvents.emit(event) }
    }
}
