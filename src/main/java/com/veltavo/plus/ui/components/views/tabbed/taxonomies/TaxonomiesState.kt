/*
 * Logo state: Initial, then ValueSet holding the mapped logo source.
 */
package com.veltavo.plus.ui.components.views.tabbed.taxonomies

sealed class TaxonomiesState {
    data class ValueSet(val src: String) : TaxonomiesState()

    object Initial : TaxonomiesState()
}
