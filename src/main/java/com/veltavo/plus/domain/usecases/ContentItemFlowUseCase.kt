/*
 * Passes the repository's video stream through as a SeriesUseCase; unlike the channel variant,
 * nulls reach the collector.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.data.repositories.LunaContentRepository
import kotlinx.coroutines.flow.Flow

class ContentItemFlowUseCase(private val contentRepository: LunaContentRepository) : SeriesUseCase {

    override fun invoke(param: String): Flow<Video?> = contentRepository.observeVideo(param)
}
