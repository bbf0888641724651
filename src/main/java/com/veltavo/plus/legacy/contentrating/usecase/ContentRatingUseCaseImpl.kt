package com.veltavo.plus.legacy.contentrating.usecase

import com.veltavo.plus.common.config.data.model.ContentRatingConfigModel
import com.veltavo.plus.legacy.contentrating.repository.ContentRatingRepository

/** The content rating switches (the pictorial rating flag) of the user's region. */
internal class ContentRatingUseCaseImpl(
    private val contentRatingRepository: ContentRatingRepository,
) : ContentRatingUseCase {
    override suspend fun execute(): Result<ContentRatingConfigModel> = contentRatingRepository.fetchContentRatingConfig()
}
