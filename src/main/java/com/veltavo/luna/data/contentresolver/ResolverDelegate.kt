package com.veltavo.luna.data.contentresolver

import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import io.reactivex.Flowable

/** Where [PlaybackResolver] asks the backend for a video's or a channel's playback info. */
interface ResolverDelegate {
    fun getVideoPlayback(info: SVideoPlaybackInfo): Flowable<SVideoPlaybackResponseV3>

    fun getChannelPlayback(info: SChannelPlaybackInfo): Flowable<SChannelPlaybackResponseV3>
}
