package com.veltavo.plus.presentation.cards.mappers.videocard

import com.veltavo.plus.components.presentation.models.icons.Icon
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardMetadata
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardThumbnail

/** The parts ProgressCardLambda builds a playback item's card from: its metadata, its thumbnail and its click handler. */
internal interface ProgressCardMapper {
    fun metadataMapper(): Mapper<List<Icon>, VideoCardMetadata>

    fun thumbnailMapper(): Mapper<String, VideoCardThumbnail>

    fun clickHandler(): (component: String, cardId: String, index: String) -> Unit
}
