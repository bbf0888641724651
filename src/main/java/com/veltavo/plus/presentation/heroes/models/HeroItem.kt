package com.veltavo.plus.presentation.heroes.models

import com.veltavo.luna.core.models.data.ComponentType

/**
 * Read-only view of a hero entry. data is an untyped payload; videoId is separate from id.
 */
interface HeroItem {
    val data: Any?
    val description: String
    val image: ComponentType
    val subtitle: String
    val id: String
    val isFeatured: Boolean
    val isLive: Boolean
    val isLocked: Boolean
    val isPlayable: Boolean
    val isSelected: Boolean
    val videoId: String
}
