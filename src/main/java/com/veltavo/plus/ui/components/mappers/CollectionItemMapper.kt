package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.plus.presentation.list.models.ListItem

/**
 * Names that analytics reports for collection items.
 */
object CollectionItemMapper {
    /** The page an item opens, named by its kind; items without a kind open a collection. */
    fun getPageType(item: ListItem): String = item.type?.kind ?: "collection"

    /** The section an item is listed under: its category, or empty. */
    fun getSectionName(item: ListItem): String = item.category.orEmpty()

    /** The screen name of a component type; null for none. */
    fun mapComponentType(type: ComponentType?): String? = type?.kind
}
