/*
 * Builds video-player payloads from the injected provider, fills them from the call's arguments
 * plus the current screen name and URI from ScreenTrackingRepository, and sends them through
 * AnalyticsRepository. trackCastEvent reports stream type and universal id, while triggerCastEvent
 * marks the payload as a Chromecast cast instead.
 */
package com.veltavo.plus.analytics.domain.usecases.click

import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.enums.CastType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.enums.StreamType
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository

class VideoPlayerClickHandler(
    private val screenInfoRepository: ScreenTrackingRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val clickPayloadProvider: ClickEventReporter
) : com.veltavo.plus.analytics.domain.usecases.click.ClickEventTracker {

    override fun trackCastEvent(
        videoId: String?,
        isLive: Boolean?,
        action: VideoPlayerPayload.ActionType?,
        playbackType: PlaybackType,
        universalId: String,
    ) {
        clickPayloadProvider.createVideoPlayerPayload().apply {
            // A null action leaves the payload's existing action unchanged; a null video id
            // becomes an empty string.
            action?.let { this.action = it }
            this.videoId = videoId.orEmpty()
            this.universalId = universalId
            // A null live flag is reported as VOD.
            streamType = (isLive ?: false).toStreamType()
            this.playbackType = playbackType
            screenName = screenInfoRepository.getCurrentScreen()
            screenURI = screenInfoRepository.getScreenInfo().screenUri
        }.also {
            analyticsRepository.trackEvent(payload = it)
        }
    }

    private fun Boolean.toStreamType(): StreamType =
        if (this) StreamType.LIVE else StreamType.VOD

    override fun triggerCastEvent(
        action: VideoPlayerPayload.ActionType?,
        videoId: String?,
        playbackType: PlaybackType
    ) {
        clickPayloadProvider.createVideoPlayerPayload().apply {
            action?.let { this.action = it }
            this.videoId = videoId.orEmpty()
            this.playbackType = playbackType
            screenName = screenInfoRepository.getCurrentScreen()
            screenURI = screenInfoRepository.getScreenInfo().screenUri
            // Unlike trackCastEvent, this method sets no stream type or universal id.
            castType = CastType.CHROMECAST
        }.also {
            analyticsRepository.trackEvent(payload = it)
        }
    }
}
