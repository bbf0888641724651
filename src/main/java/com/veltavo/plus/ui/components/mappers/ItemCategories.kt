package com.veltavo.plus.ui.components.mappers

import com.veltavo.plus.presentation.list.models.ListItem

/** The category a rail click reports: the item's kind, or its category when it has no kind. */
fun getItemCategory(item: ListItem): String = item.type?.kind ?: item.category.orEmpty()

/** The subcategory a rail click reports: the item's category. */
fun getItemSubcategory(item: ListItem): String = item.category.orEmpty()
