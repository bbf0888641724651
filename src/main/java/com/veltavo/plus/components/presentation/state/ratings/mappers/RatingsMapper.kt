package com.veltavo.plus.components.presentation.state.ratings.mappers

import com.veltavo.plus.components.presentation.models.ratings.RatingItem
import com.veltavo.plus.components.presentation.state.image.downloads.mappers.DownloadImageMapper
import com.veltavo.plus.downloads.downloader.domain.models.ContentRating
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Maps a downloaded item's content ratings to the rating row: rating images keep their text,
 * labels their title, and only the final entry is marked last.
 */
class RatingsMapper(
    private val imageMapper: DownloadImageMapper,
) : Mapper<List<ContentRating>, List<RatingItem>> {
    override fun map(param: List<ContentRating>): List<RatingItem> =
        param.mapIndexed { index, rating ->
            val isLast = index == param.lastIndex
            when (rating) {
                is ContentRating.Image -> RatingItem.Image(
                    image = imageMapper.map(rating.image),
                    text = rating.text,
                    isLast = isLast,
                )
                is ContentRating.Label -> RatingItem.Label(title = rating.title, isLast = isLast)
            }
        }
}
