package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.ui.components.models.DetailsModel

/**
 * The details of an item (a movie or standalone video) as the component details view shows them:
 * the item's own title and description, else its video's or show's. The items carry no genres yet,
 * so no categories are shown.
 */
fun CollectionItem.toDetailsModel(): DetailsModel = DetailsModel(
    title = title.ifEmpty { name }.ifEmpty { video?.name ?: show?.name.orEmpty() },
    description = description.ifEmpty { video?.description ?: show?.description.orEmpty() },
    categories = null,
)

/** The details of an item, as the component details view shows them. */
fun getCardModelMapper(item: CollectionItem): DetailsModel? = item.toDetailsModel()
