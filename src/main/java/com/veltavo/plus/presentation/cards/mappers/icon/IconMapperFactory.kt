package com.veltavo.plus.presentation.cards.mappers.icon

import com.veltavo.luna.core.models.data.SeasonModel
import com.veltavo.plus.components.presentation.models.icons.Icon
import com.veltavo.plus.components.presentation.models.images.ImageModel

/**
 * Makes the icon of a taxonomy node shown as a badge (such as a medal or a feature): its first
 * image with an address; none for a node without one.
 */
class IconMapperFactory {
    fun create(node: SeasonModel): Icon? =
        node.images.firstOrNull { it.url.isNotEmpty() }?.let { Icon(ImageModel.Url(it.url)) }
}
