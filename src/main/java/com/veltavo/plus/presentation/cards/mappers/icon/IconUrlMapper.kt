package com.veltavo.plus.presentation.cards.mappers.icon

import com.veltavo.luna.core.models.data.Image
import com.veltavo.plus.components.presentation.models.images.ImageModel

/**
 * The image of a given kind (such as a channel's "logo") among an item's images, as a card loads
 * it; the first image with an address when none has that kind.
 */
class IconUrlMapper {
    fun map(images: List<Image>, kind: String): ImageModel.Url {
        val image = images.firstOrNull { it.kind == kind && it.url.isNotEmpty() }
            ?: images.firstOrNull { it.url.isNotEmpty() }
        return ImageModel.Url(image?.url.orEmpty())
    }
}
