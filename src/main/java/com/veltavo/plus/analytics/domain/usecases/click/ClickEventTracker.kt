package com.veltavo.plus.analytics.domain.usecases.click

import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.enums.PlaybackType

/**
 * Sends the video player's cast events. The defaults of triggerCastEvent are those of the
 * decompiled ClickEventTracker.java (its DefaultImpls).
 */
interface ClickEventTracker {

    fun trackCastEvent(
        videoId: String?,
        isLive: Boolean?,
        action: VideoPlayerPayload.ActionType?,
        playbackType: PlaybackType,
        universalId: String
    )

    fun triggerCastEvent(
        action: VideoPlayerPayload.ActionType?,
        videoId: String? = null,
        playbackType: PlaybackType = PlaybackType.USER_INITIATED
    )
}
