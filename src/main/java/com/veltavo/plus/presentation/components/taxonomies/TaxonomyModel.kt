package com.veltavo.plus.presentation.components.taxonomies

import com.veltavo.luna.core.models.data.SeasonModel

/** What the category bar shows: its categories and the url of the page now open. */
data class TaxonomyModel(
    val categories: List<SeasonModel>,
    val selectedPageUrl: String,
)
