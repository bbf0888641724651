/*
 * Carries one item's update. Only itemId is required; the other fields default to empty or null.
 */
package com.veltavo.luna.domain.usecases

data class ItemUpdateModel(
    val itemId: String,
    val componentId: String = "",
    val isFavorite: Boolean? = null,
    val isToRemove: Boolean? = null,
    val numberOfViews: Int? = null
)
