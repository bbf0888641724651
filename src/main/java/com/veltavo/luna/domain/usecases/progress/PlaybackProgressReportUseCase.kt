package com.veltavo.luna.domain.usecases.progress

import com.veltavo.luna.data.SonicRepository
import io.reactivex.Completable

/**
 * Reports the playhead to the backend: a live stream reports its channel, anything else the video's
 * position. A first report creates the playback report, later ones update it.
 */
class PlaybackProgressReportUseCase(private val sonicRepository: SonicRepository) {
    operator fun invoke(isLive: Boolean, isFirstReport: Boolean, mediaId: String, channelId: String, positionMs: Long): Completable =
        if (isLive) sonicRepository.reportChannelPlayback(isFirstReport, channelId)
        else sonicRepository.reportVideoProgress(isFirstReport, mediaId, positionMs)
}
