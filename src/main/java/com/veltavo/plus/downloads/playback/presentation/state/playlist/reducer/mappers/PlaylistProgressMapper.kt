/*
 * Maps content ratings to rating items one for one, in order. Image ratings load their image
 * through DownloadImageMapper and are always marked as not an age rating. Label ratings carry
 * their title and a flag telling whether they are last in the whole list.
 */
package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers

import com.veltavo.plus.components.presentation.models.ratings.RatingItem
import com.veltavo.plus.components.presentation.state.image.downloads.mappers.DownloadImageMapper
import com.veltavo.plus.downloads.downloader.domain.models.ContentRating
import com.veltavo.plus.kotlin.mapper.Mapper

class PlaylistProgressMapper(
    private val imageLoaderStateMapper: DownloadImageMapper
) : Mapper<List<ContentRating>, List<RatingItem>> {

    override fun map(param: List<ContentRating>): List<RatingItem> {
        return param.mapIndexed { index, rating ->
            when (rating) {
                is ContentRating.Image -> {
                    RatingItem.Image(
                        image = imageLoaderStateMapper.map(rating.image),
                        text = rating.text,
                        isAgeRating = false
                    )
                }
                is ContentRating.Label -> {
                    RatingItem.Label(
                        title = rating.title,
                        isLast = index == param.lastIndex
                    )
                }
            }
        }
    }
}
