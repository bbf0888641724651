/*
 * Builds the state model for the content rating view from raw rating data and display flags. The
 * map method first has RatingDataToListRatingItemMapper format the data into a
 * ContentRatingResult, then branches on its shape: a single rating, a list of descriptors, or a
 * rating plus descriptors. Each branch picks the items to show from the type
 * ContentRatingCardsMapper reports and from the showRating and showDescriptors flags. Every result
 * gets a fresh random id.
 */
package com.veltavo.plus.legacy.contentrating.mapper

import com.veltavo.plus.components.presentation.models.ratings.RatingItem
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.legacy.contentrating.model.ContentRatingStateModel
import com.veltavo.plus.legacy.contentrating.util.ContentRatingResult
import com.veltavo.plus.legacy.contentrating.util.ContentRatingUtils
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingCardsMapper
import com.veltavo.plus.presentation.cards.models.contentrating.ContentRatingType
import java.util.UUID

internal class ContentRatingModelMapper(
    private val ratingItemToRatingTypeMapper: ContentRatingCardsMapper,
    private val ratingDataToListRatingItemMapper: RatingDataToListRatingItemMapper,
) : Mapper<ContentRatingStateModelMapperData, ContentRatingStateModel> {
    override fun map(from: ContentRatingStateModelMapperData): ContentRatingStateModel {
        val contentRating = ratingDataToListRatingItemMapper.mapToContentRating(
            from.ratingsData,
            from.pictorialRatingFlagState,
            from.collectionType
        )
        return when (contentRating) {
            is ContentRatingResult.SingleRating -> {
                mapSingleRating(contentRating, from)
            }
            is ContentRatingResult.ListRatings -> {
                mapRatingsList(contentRating, from)
            }
            is ContentRatingResult.PairRatings -> {
                mapPairRatings(contentRating, from)
            }
            else -> {
                // Any other result, such as EmptyRatings, yields a hidden view with no items,
                // whatever the input's showContentRatingView says.
                ContentRatingStateModel(
                    ratingItems = listOf(),
                    showContentRatingView = false,
                    noEndingMargin = false,
                    id = UUID.randomUUID().toString()
                )
            }
        }
    }

    private fun mapSingleRating(
        rating: ContentRatingResult.SingleRating,
        from: ContentRatingStateModelMapperData
    ) = ContentRatingStateModel(
        ratingItems = if (ratingItemToRatingTypeMapper.mapRatingType(listOf(rating.rating)) == ContentRatingType.Default || from.showRating) {
            listOf(rating.rating)
        } else {
            listOf()
        },
        showContentRatingView = from.showContentRatingView,
        noEndingMargin = ContentRatingUtils.isEligible(listOf(rating.rating)),
        id = UUID.randomUUID().toString()
    )

    private fun mapPairRatings(
        ratings: ContentRatingResult.PairRatings,
        from: ContentRatingStateModelMapperData
    ): ContentRatingStateModel {
        val isDefaultPictorialRating =
            ratingItemToRatingTypeMapper.mapRatingType((ratings.ratings + ratings.rating)) == ContentRatingType.Default
        val ratingItems = if (isDefaultPictorialRating) {
            prependRating(ratings.rating, ratings.ratings)
        } else {
            // For non-Default types the flags choose the items: both set gives the rating plus up
            // to three descriptors, only showRating gives the rating alone, only showDescriptors
            // gives all descriptors untrimmed, and neither gives nothing.
            when {
                from.showRating && from.showDescriptors -> prependRating(
                    ratings.rating,
                    ratings.ratings
                )
                from.showRating -> listOf(ratings.rating)
                from.showDescriptors -> ratings.ratings
                else -> listOf()
            }
        }

        return ContentRatingStateModel(
            ratingItems = ratingItems,
            showContentRatingView = from.showContentRatingView,
            noEndingMargin = ContentRatingUtils.isEligible(ratingItems),
            id = UUID.randomUUID().toString()
        )
    }

    private fun mapRatingsList(
        ratings: ContentRatingResult.ListRatings,
        from: ContentRatingStateModelMapperData
    ) = ContentRatingStateModel(
        ratingItems = if ((ratingItemToRatingTypeMapper.mapRatingType(ratings.ratings) == ContentRatingType.Default) || from.showDescriptors) {
            ratings.ratings
        } else {
            listOf()
        },
        showContentRatingView = from.showContentRatingView,
        noEndingMargin = ContentRatingUtils.isEligible(ratings.ratings),
        id = UUID.randomUUID().toString()
    )

    // Keeps at most MAX_ITEMS_TO_PRESENT items and appends a comma to every text item but the last.
    private fun prependRating(prependableItem: RatingItem, items: List<RatingItem>): List<RatingItem> {
        val takenItems = items.take(MAX_ITEMS_TO_PRESENT)
        val mergedItems = takenItems
            .mapIndexed { index, ratingItem ->
                if (index != takenItems.size - 1 && ratingItem is RatingItem.Text) {
                    RatingItem.Text("${ratingItem.text},", false)
                } else {
                    ratingItem
                }
            }
        // For rating R and text descriptors A, B, C, D the result is R, "A,", "B,", C: D is cut,
        // and C, now last, gets no comma.
        return listOf(prependableItem) + mergedItems
    }

    private companion object {
        const val MAX_ITEMS_TO_PRESENT = 3
    }
}
