package com.veltavo.luna.utils

import com.veltavo.luna.templateengine.LunaComponent

/**
 * The collection parameters of a component whose filters pick its content (tabbed content): each
 * filter's selected option, as "filterId=optionId" pairs separated by commas.
 */
object CollectionHeadingExtractor {
    fun extract(component: LunaComponent): String =
        component.filters.zip(component.filterIds)
            .filter { (_, optionId) -> optionId.isNotEmpty() }
            .joinToString(",") { (filter, optionId) -> "${filter.id}=$optionId" }
}
