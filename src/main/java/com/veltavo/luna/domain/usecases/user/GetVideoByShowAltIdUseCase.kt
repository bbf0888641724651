/*
 * Fetches a raw video from the repository by the given showAltId and converts it to the domain
 * Video with the injected mapper; repository errors pass through untouched.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.mappers.VideoMapper
import com.veltavo.sonicclient.model.SVideo
import io.reactivex.Single

class GetVideoByShowAltIdUseCase(
    private val sonicRepository: SonicRepository,
    private val videoMapper: VideoMapper
) {
    fun getVideoByShowAltId(showAltId: String): Single<Video> =
        sonicRepository.getShowAltId(showAltId)
            .map { mapVideo(it) }

    private fun mapVideo(video: SVideo): Video = videoMapper.map(video)
}
