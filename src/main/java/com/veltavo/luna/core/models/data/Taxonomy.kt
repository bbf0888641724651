package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.STaxonomy

/** A taxonomy node (a genre or other grouping) attached to content: its id, name and kind. */
data class Taxonomy(val id: String, val name: String, val kind: String) {
    companion object {
        fun fromTaxonomy(taxonomy: STaxonomy): Taxonomy =
            Taxonomy(taxonomy.id.orEmpty(), taxonomy.name.orEmpty(), taxonomy.kind.orEmpty())
    }
}
