/*
 * Builds a small schedule page with one component holding three nested collections, then checks
 * what SchedulePageMapper returns for the day parameter day=2. It checks the new page id, the
 * contents of each nested collection and the embedded flag. It also checks that the mapper returns
 * null when it is given no page.
 */
package com.veltavo.plus.sportsschedule.main.ui.components.mappers

import com.veltavo.luna.core.models.data.Collection2
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionMetadata
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.PageComponent
import com.veltavo.luna.core.models.data.PageFields
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Live job (sports schedule): each day tab loads the preloaded schedule page under the day page's
 * id, with the day's parameter added to the contents of every nested collection that has a path.
 */
class SchedulePageMapperTest {
    /**
     * Gives each nested collection the id c- plus the item id, so every collection can be told
     * apart by its item.
     */
    private fun item(id: String, metadata: CollectionMetadata?) =
        CollectionItem(id = id, collection = Collection2(id = "c-$id", metadata = metadata))

    @Test
    fun dayPageAddsTheDayToEveryNestedCollectionWithAPath() {
        val sections = Collection2(
            id = "sections",
            items = listOf(
                item("a", CollectionMetadata(path = "/schedule", contents = "sport=all")),
                item("b", CollectionMetadata(path = "/schedule")),
                item("c", CollectionMetadata()),
            ),
        )
        // The page's own fields id is schedule-page; the mapped page is expected to carry the day
        // page id instead.
        val page = Page(id = "p", fields = PageFields(id = "schedule-page"), components = listOf(PageComponent(sections)))

        val day = SchedulePageMapper("schedule-day-page", page).mapPage("day=2")!!

        assertEquals("schedule-day-page", day.fields?.id)
        // single() fails unless the mapped page keeps exactly one component; its collections are
        // read in item order a, b, c.
        val nested = day.components.single().sections!!.sections.map { it.collection!! }
        // Item a already has contents sport=all, so day=2 is appended after a comma. Item b has a
        // path but no contents, so day=2 stands alone. Item c has no path and keeps null contents.
        assertEquals(listOf("sport=all, day=2", "day=2", null), nested.map { it.metadata?.contents })
        assertTrue(nested.all { it.isEmbedded })
        // With no preloaded page there is nothing to map, so the mapper returns null.
        assertNull(SchedulePageMapper("schedule-day-page", null).mapPage("day=2"))
    }
}
