package com.veltavo.plus.analytics.domain.usecases.click

import com.veltavo.android.events.payloads.InteractionClickPayload
import com.veltavo.android.events.payloads.VideoPlayerPayload

/** Makes a fresh payload for each click and video player event. */
class ClickEventReporter {

    fun createInteractionClickPayload(): InteractionClickPayload = InteractionClickPayload()

    fun createVideoPlayerPayload(): VideoPlayerPayload = VideoPlayerPayload()
}
