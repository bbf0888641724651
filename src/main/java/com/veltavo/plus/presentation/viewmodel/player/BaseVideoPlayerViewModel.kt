/*
 * Declares a video player view model built on DisposableViewModel: playback state and playback
 * event flows to observe, plus abstract controls to start, skip, mute, pause, resume and stop
 * playback. As in BasePlayerViewModel, the PlayerContract members go straight to the constructor's
 * delegate, so subscription state lives there rather than in this class.
 */
package com.veltavo.plus.presentation.viewmodel.player

import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.gi.common.ContentIdentifier
import com.veltavo.plus.presentation.viewmodel.DisposableViewModel
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.viewmodel.model.PlaybackEvent
import com.veltavo.plus.presentation.viewmodel.model.PlaybackState
import com.veltavo.plus.presentation.viewmodel.model.SubscriptionButtonState
import kotlinx.coroutines.flow.Flow

abstract class BaseVideoPlayerViewModel(internal val playerSubscriptionEvent: PlayerContract) : DisposableViewModel(), PlayerContract {
    abstract val playbackState: Flow<PlaybackState>
    abstract val playbackEvents: Flow<PlaybackEvent>
    /**
     * The three flags are passed through untouched, and each implementation decides what they
     * mean.
     */
    abstract fun playVideo(autoPlay: Boolean, videoType: VideoType, resetPosition: Boolean)
    abstract fun skipForward()
    abstract fun skipBackward()
    abstract fun setMuted(muted: Boolean)
    abstract fun pausePlayback()
    abstract fun resumePlayback()
    abstract fun stopPlayback()
    abstract fun setPlayerListener(contentIdentifier: ContentIdentifier)
    abstract fun setActiveContent(video: Video)

    override fun getPlaybackStates(): Flow<SubscriptionButtonState> = playerSubscriptionEvent.getPlaybackStates()

    override fun onPlanSelected(userSubscription: SubscriptionState) = playerSubscriptionEvent.onPlanSelected(userSubscription)

    /**
     * Suspends for exactly as long as the delegate's waitForReady does.
     */
    override suspend fun waitForReady() = playerSubscriptionEvent.waitForReady()
}
