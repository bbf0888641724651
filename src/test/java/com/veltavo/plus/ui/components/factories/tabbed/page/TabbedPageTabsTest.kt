/*
 * Builds a page collection from sonicclient model objects: two items that embed collections and
 * one that carries only a video. It converts the page with Collection2.from and passes the page's
 * items to a page built by TabbedPageFactory. It then reads the items of the component's single
 * template as the tabs. It also checks which template names the factory accepts.
 */
package com.veltavo.plus.ui.components.factories.tabbed.page

import com.veltavo.luna.core.models.data.Collection2
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SCollectionItem
import com.veltavo.sonicclient.model.SVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A tabbed page's collection: each item embedding a collection becomes one tab of the page's tabbed component. */
class TabbedPageTabsTest {
    /**
     * Fills a fresh SCollection by mutating its fields, since the model is set up through
     * properties.
     */
    private fun collection(id: String, title: String, items: List<SCollectionItem>) = SCollection().apply {
        this.id = id
        this.title = title
        this.items = items
    }

    /**
     * An item embeds either a collection or a video; whichever one is not passed stays null.
     */
    private fun item(id: String, embedded: SCollection? = null, video: SVideo? = null) = SCollectionItem().apply {
        this.id = id
        this.collection = embedded
        this.video = video
    }

    @Test
    fun `embedded collections become the tabs of the tabbed component and other items stay out`() {
        val episodes = collection("c-1", "Season 1", listOf(item("e-1", video = SVideo().apply { id = "v-1"; name = "Pilot" })))
        val extras = collection("c-2", "Extras", emptyList())
        // The conversion returns a nullable result, and `!!` makes the test fail at once if it
        // returns null.
        val page = Collection2.from(
            collection("page", "Show", listOf(item("t-1", episodes), item("t-2", extras), item("v", video = SVideo().apply { id = "v-2" }))),
        )!!

        val factory = TabbedPageFactory()
        // "Standard" is accepted even though the page is built as "standard", while "grid" is
        // rejected.
        assertTrue(factory.accepts("Standard"))
        assertFalse(factory.accepts("grid"))
        val component = factory.buildPage("standard")
        component.addItemsIfMatch(page.items, true)

        val tabs = component.templates.single().items
        // The video-only item "v" yields no tab, so only the two embedded collections remain, in
        // page order.
        assertEquals(listOf(ComponentType.CollectionKind, ComponentType.CollectionKind), tabs.map { it.componentType })
        assertEquals(listOf("Season 1", "Extras"), tabs.map { it.collection?.title })
        // The first tab keeps its collection's items, with the video's name carried through.
        assertEquals(listOf("Pilot"), tabs.first().collection?.items?.map { it.video?.name })
    }
}
