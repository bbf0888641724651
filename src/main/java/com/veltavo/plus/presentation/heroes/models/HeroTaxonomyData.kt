/*
 * Taxonomy name text plus a show flag, empty and hidden by default.
 */
package com.veltavo.plus.presentation.heroes.models

data class HeroTaxonomyData(
    val taxonomyNames: String = "",
    val showTaxonomyNames: Boolean = false
)
