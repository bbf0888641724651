package com.veltavo.plus.presentation.cards.mappers.icon

import com.veltavo.luna.core.models.data.SeasonModel
import com.veltavo.plus.components.presentation.models.icons.Icon

/**
 * The icons of an item's badge nodes, in their order; nodes without an image are left out.
 */
class IconMapper(private val iconMapperFactory: IconMapperFactory) {
    fun map(nodes: List<SeasonModel>?): List<Icon> = nodes.orEmpty().mapNotNull(iconMapperFactory::create)
}
