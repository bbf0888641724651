package com.veltavo.plus.sportsschedule.main.ui.components.mappers

import com.veltavo.luna.core.models.data.Collection2
import com.veltavo.luna.core.models.data.CollectionMetadata
import com.veltavo.luna.core.models.data.Page

// returns a copy of the page under a new page id, with the given params appended to the metadata of every nested collection
class SchedulePageMapper(private val newPageId: String, private val page: Page?) {

    fun mapPage(params: String): Page? {
        // A null page maps to null; components without sections keep their null sections.
        return page?.copy(
            fields = page.fields?.copy(id = newPageId),
            templateId = newPageId,
            components = page.components.map { component ->
                component.copy(sections = component.sections?.let { addParamsToSection(it, params) })
            }
        )
    }

    /**
     * Every nested collection is marked embedded, whether or not its metadata gets the params.
     */
    fun addParamsToSection(collection: Collection2?, params: String): Collection2? {
        return collection?.copy(sections = collection.sections.map { item ->
            item.copy(
                collection = item.collection?.copy(
                    isEmbedded = true,
                    metadata = item.collection?.metadata?.let { appendParams(it, params) }
                )
            )
        })
    }

    fun appendParams(metadata: CollectionMetadata?, params: String): CollectionMetadata? {
        // only metadata with a path gets the params added to its comma-separated contents
        if (metadata == null || metadata.path == null) {
            // Metadata without a path is returned unchanged, so params are never added to it.
            return metadata
        }
        // Empty contents become just the params; otherwise they are joined with a comma and space,
        // for example "a" plus "b" gives "a, b".
        return metadata.copy(
            contents = if (metadata.contents.isNullOrEmpty()) params else "${metadata.contents}, $params"
        )
    }
}
