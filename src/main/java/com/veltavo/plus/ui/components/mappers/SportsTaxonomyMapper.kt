package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.SeasonModel

/**
 * Tells sports content by its taxonomy nodes: a node whose alias or name names a sport.
 */
class SportsTaxonomyMapper {
    fun matches(taxonomies: List<SeasonModel>): Boolean = taxonomies.any { node ->
        listOf(node.alias, node.name).any { it.contains(SPORT, ignoreCase = true) }
    }

    fun isSportsContent(taxonomies: List<SeasonModel>?): Boolean = matches(taxonomies.orEmpty())

    private companion object {
        const val SPORT = "sport"
    }
}
