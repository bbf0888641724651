/*
 * Runs page requesters against one EventLiveData and records every PageLoadRequest they post. The
 * tests check the route, hook type, relative routes, subbrand and template item each request
 * carries. They also check that items without a valid route post nothing, that requests keep the
 * entry page, and how request helpers read the URL. request() registers an observer, calls
 * requestPage with the options lambda, then idles the main looper so posts reach posted.
 * Robolectric supplies the main Looper that LiveData and the idling need.
 */
package com.veltavo.luna.presentation.viewmodel.pagerequesters

import android.os.Looper
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.data.SeasonModel
import com.veltavo.luna.core.models.data.Show
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateHookType
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.luna.templateengine.isPlayerPage
import com.veltavo.luna.templateengine.itemsPageNumber
import com.veltavo.newCommons.EventLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PageRequestersTest {
    private val events = EventLiveData<PageLoadRequest>()
    private val posted = mutableListOf<PageLoadRequest>()
    private val home = PageLoadRequest(url = "/home")

    private fun request(requester: PageRequester, options: (PageLoadRequest) -> Unit = {}) {
        // A new observer is added on every call, so tests that request more than once share posted
        // between several observers; their expected lists hold each request once.
        events.observeForever { posted += it }
        requester.requestPage(home, options)
        // Idling runs pending main-looper work, so a request posted asynchronously reaches posted
        // before the assertions read it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showItemWithValidRouteOpensTheShowPage() {
        // Traced through the assertions: the show's route "/show/abc" becomes the URL, "tlc" the
        // subbrand, and the item's "season-1" the only relative route.
        val show = Show("s1", showRoute = Route.Valid("/show/abc"), showSubbrand = "tlc")
        val item = CollectionItem("i1", ComponentType.MovieKind, show = show, itemRelativeRoute = "season-1")

        // The options lambda sets forceRefresh, and the last assertion expects it on the posted
        // request, so options are applied before posting.
        request(ShowPageRequester(events, item)) { it.forceRefresh = true }

        val sent = posted.single()
        assertEquals("/show/abc", sent.url)
        assertEquals(TemplateHookType.SHOW, sent.hookType)
        assertEquals(listOf("season-1"), sent.relativeRoutes())
        assertEquals("tlc", sent.subbrand)
        assertTrue(sent.templateItem() is TemplateItem.Show)
        assertTrue("options run before the request is posted", sent.forceRefresh)
    }

    @Test
    fun invalidOrMissingRoutePostsNothing() {
        // Three cases that must post nothing: a show whose route is Route.Invalid, an item with no
        // show, and a video with no route.
        request(ShowPageRequester(events, CollectionItem("i1", show = Show("s1", showRoute = Route.Invalid()))))
        request(ShowPageRequester(events, CollectionItem("i2")))
        request(VideoPageRequester(events, Video("v1")))

        assertTrue(posted.isEmpty())
    }

    @Test
    fun videoAndTaxonomyPagesKeepTheEntryOfTheNavigation() {
        request(VideoPageRequester(events, Video("v1", videoRoute = Route.Valid("/video/v1"))))
        request(TaxonomyPageRequester(events, SeasonModel("t1", "Season 1", url = "/taxonomy/s1")))

        assertEquals(listOf("/video/v1", "/taxonomy/s1"), posted.map { it.url })
        // Both requests report "/home" as their initial entry, the request passed to requestPage,
        // so a page opened from home remembers where navigation began.
        assertEquals(listOf("/home", "/home"), posted.map { it.initialEntry() })
    }

    @Test
    fun requestRulesReadTheUrl() {
        // itemsPageNumber reads the page[items.number] query value. "3" gives 3, and a non-number
        // such as "abc" gives 0.
        assertEquals(3, PageLoadRequest(url = "/collection?page[items.number]=3").itemsPageNumber())
        assertEquals(0, PageLoadRequest(url = "/collection?page[items.number]=abc").itemsPageNumber())
        // A request counts as a player page when its URL is "playlist-player" or its relative
        // routes contain "player_page". "/home" has neither and gives false.
        assertTrue(PageLoadRequest(url = "playlist-player").isPlayerPage())
        assertTrue(PageLoadRequest(url = "/x", relativeRoutes = listOf("player_page")).isPlayerPage())
        assertFalse(home.isPlayerPage())
    }
}
