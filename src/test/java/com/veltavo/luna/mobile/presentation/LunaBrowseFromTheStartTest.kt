package com.veltavo.luna.mobile.presentation

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.mobile.R
import com.veltavo.luna.mobile.ViewIds
import com.veltavo.luna.presentation.navigation.PageRouter
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.luna.presentation.viewmodel.LunaPageLoaderViewModel
import com.veltavo.plus.deeplink.DeepLinkRouter
import com.veltavo.plus.presentation.utils.DeeplinkNavigator
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.di.awaitPausing
import com.veltavo.plus.di.drag
import com.veltavo.plus.ui.components.views.contentgrid.cards.StandardCardView
import com.veltavo.plus.ui.components.views.player.VideoInfoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowView
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Browse and show/video page jobs from the start: the SDK the start initializes opens the
 * main screen, whose tabs load their pages from the backend stand-in; a page opened by navigation
 * loads in the SDK's page screen.
 */
class LunaBrowseFromTheStartTest : AppOnBackendTest() {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule val test = TestName()

    /**
     * The config's first and later page sizes, the next pages of the later size that each of the Tides tab's rail and list asks, and
     * their shows: four then two, nine shows each, for the test of another size.
     */
    private class Paging(val first: Int, val later: Int, val nextPages: List<Int>, val rail: List<String>, val list: List<String>)
    private val paging by lazy {
        if (!test.methodName.endsWith("OfAnotherSize")) Paging(3, 3, listOf(2, 3), (1..7).map { "Tide Story $it" }, (8..14).map { "Tide Story $it" })
        else Paging(4, 2, listOf(3, 4, 5), listOf("Aurora Skiff", "Blue Heron", "Cormorant", "Dunlin", "Eider", "Fulmar", "Gannet", "Harrier", "Ibis"),
            listOf("Jackdaw Lane", "Kestrel Point", "Lapwing", "Merlin Cove", "Nightjar", "Osprey Isle", "Puffin Rock", "Quail Hill", "Redshank"))
    }

    /** The data with page sizes in its config ([paging]'s) and a Tides tab whose rail and list hold [paging]'s shows. */
    override val backendData by lazy {
        val names = paging.rail + paging.list
        fun items(numbers: IntRange) = numbers.joinToString { """{"type": "collectionItem", "id": "ci-tide-$it"}""" }
        fun collection(id: String, template: String, numbers: IntRange) = """{"type": "item", "id": "item-$id", "relationships": {"collection": {"data": {"type": "collection", "id": "$id"}}}},
            {"type": "collection", "id": "$id", "attributes": {"title": "$id", "templateId": "$template"}, "relationships": {"items": {"data": [${items(numbers)}]}}},"""
        File.createTempFile("backend-paged", ".json").apply {
            deleteOnExit()
            writeText(super.backendData.readText()
                .replace("\"features\": {", "\"features\": {\"pageItemsPaginationFeature\": {\"enabled\": true, \"payload\": {\"initialPageSize\": ${paging.first}, \"pageSize\": ${paging.later}}}, ")
                .replace("\"ci-menu-downloads\"}]", "\"ci-menu-downloads\"}, {\"type\": \"collectionItem\", \"id\": \"ci-menu-tides\"}]")
                .replace("\"resources\": [", """"resources": [
                    {"type": "collectionItem", "id": "ci-menu-tides", "relationships": {"link": {"data": {"type": "link", "id": "link-tides"}}}},
                    {"type": "link", "id": "link-tides", "attributes": {"alias": "tides", "title": "Tides", "href": "/tides", "kind": "Internal"}},
                    {"type": "route", "id": "route-tides", "attributes": {"url": "/tides"}, "relationships": {"target": {"data": {"type": "page", "id": "page-tides"}}}},
                    {"type": "page", "id": "page-tides", "attributes": {"title": "Tides", "templateId": "page"},
                      "relationships": {"items": {"data": [{"type": "item", "id": "item-tides-rail"}, {"type": "item", "id": "item-tides-list"}]}}},
                    ${collection("tides-rail", "standard", 1..paging.rail.size)} ${collection("tides-list", "standard-secondary", paging.rail.size + 1..names.size)}
                    ${names.withIndex().joinToString("") { (i, name) -> """{"type": "collectionItem", "id": "ci-tide-${i + 1}", "attributes": {"kind": "movie"}, "relationships": {"show": {"data": {"type": "show", "id": "show-tide-${i + 1}"}}}},
                      {"type": "show", "id": "show-tide-${i + 1}", "attributes": {"name": "$name", "alternateId": "tide-story-${i + 1}"}},""" }}"""))
        }
    }

    @Before
    fun startOnline() = startTheSdkOnline()


    @Test
    fun theMainScreensTabsLoadTheirPages() {
        val main = openMainScreen()
        val home = awaitPage(main) { tabPage(main, 0) }
        assertEquals("Home", home.viewModel.pageDataLive.value!!.title)
        // The toolbar shows the page's title, not its route ("/home").
        assertEquals(home.viewModel.pageDataLive.value!!.title, main.toolbar?.title)
        assertEquals(listOf("Popular", "Live"), home.viewModel.pageDataLive.value!!.components?.map { it.sections?.title })
        assertTrue(home.fragment.requireView().findViewById<ViewGroup>(R.id.pageContainer)!!.childCount > 0)
        // Its rails show cards: the episode's and the show's.
        awaitPausing { listOf("S1 E1  •  The Delta", "Kitchen Nights").all { card(home.fragment, it) != null } }
        // The first rail starts at its first card: once still, the card's left edge is inside the rail.
        awaitPausing { card(home.fragment, "S1 E1  •  The Delta")!!.let { (it.parent as RecyclerView).scrollState == RecyclerView.SCROLL_STATE_IDLE && it.left >= 0 } }

        // Switching to the Shows tab loads its page.
        main.requireViewById<BottomNavigationView>(ViewIds.lunaNavBar).selectedItemId = 1
        val shows = awaitPage(main) { tabPage(main, 1) }
        assertEquals("Shows", shows.viewModel.pageDataLive.value!!.title)
        assertEquals(listOf("All shows", "Continue watching"), shows.viewModel.pageDataLive.value!!.components?.map { it.sections?.title })
    }

    @Test
    fun aCardOpensItsPageInTheTab() {
        val main = openMainScreen()
        val home = awaitPage(main) { tabPage(main, 0) }
        awaitPausing { card(home.fragment, "S1 E1  •  The Delta") != null }
        card(home.fragment, "S1 E1  •  The Delta")!!.performClick()
        // The episode's route opens in the Home tab, in place of its page.
        val video = awaitPage(main) { tabPage(main, 0)?.takeIf { it !== home.fragment } }
        assertEquals("The Delta", video.viewModel.pageDataLive.value!!.title)
    }

    @Test
    fun aContinueWatchingCardIsRemovedFromItsRail() {
        startTheSdkOnline()
        koin.get<LoginFeature>().loginWithArkose("site-key", "token", "viewer@example.com", "secret-pass").blockingAwait()
        val screen = openModalPage("/shows").get()
        val page = { screen.supportFragmentManager.fragments.first { it is LunaPageLoaderFragment } }
        awaitPausing { card(page(), "S1 E2  •  The Source") != null }
        // The user's card shows its menu; its remove action takes the video off the list at the backend and the card off the rail.
        card(page(), "S1 E2  •  The Source")!!.binding.kebabIcon.apply { assertTrue(isShown) }.performClick()
        awaitPausing { screen.supportFragmentManager.findFragmentByTag("ItemInfoDialog")?.view != null }
        screen.supportFragmentManager.findFragmentByTag("ItemInfoDialog")!!.requireView()
            .requireViewById<Button>(com.veltavo.discoveryplus.mobile.apac.R.id.itemInfoRemoveAction).apply { assertTrue(isShown) }.performClick()
        awaitPausing { backend.continueWatching("user-1").isEmpty() && card(page(), "S1 E2  •  The Source") == null }
    }

    /** Signed in, from the launcher: the item sheet's Watch now (a show page's episode) and Resume (a continue-watching card). */
    @Test
    fun theItemSheetsWatchNowAndResumeOpenTheVideosPage() {
        koin.get<LoginFeature>().loginWithArkose("site-key", "token", "viewer@example.com", "secret-pass").blockingAwait()
        val main = launchToMainScreen()
        main.requireViewById<BottomNavigationView>(ViewIds.lunaNavBar).selectedItemId = 1
        val shows = awaitPage(main) { tabPage(main, 1) }
        awaitPausing { card(shows.fragment, "River Cities") != null }
        card(shows.fragment, "River Cities")!!.performClick()
        val show = awaitPage(main) { tabPage(main, 1)?.takeIf { it !== shows.fragment } }
        // Each episode's ⋮ opens its sheet (The Harbour's under the Season 2 tab); Watch now opens that episode's page, with its player.
        for (episode in listOf("The Delta", "The Source", "The Harbour")) {
            if (episode == "The Harbour") item(show.fragment, "Season 2")!!.performClick()
            awaitPausing { item(show.fragment, episode) != null }
            item(show.fragment, episode)!!.requireViewById<View>(com.veltavo.discoveryplus.mobile.apac.R.id.kebabIcon).performClick()
            assertPlayerPageOf(episode, sheetAction(main, "Watch now"))
        }
        // The continue-watching card's Resume opens its video's page.
        main.onBackPressedDispatcher.onBackPressed()
        awaitPausing { card(shows.fragment, "S1 E2  •  The Source") != null }
        card(shows.fragment, "S1 E2  •  The Source")!!.binding.kebabIcon.performClick()
        assertPlayerPageOf("The Source", sheetAction(main, "Resume"))
    }

    /** Taps the item sheet's primary action, which reads [label]; returns the page screen it opens. */
    private fun sheetAction(screen: FragmentActivity, label: String): FragmentActivity {
        val sheet = { screen.supportFragmentManager.findFragmentByTag("ItemInfoDialog")?.view }
        awaitPausing { sheet() != null }
        sheet()!!.requireViewById<Button>(com.veltavo.discoveryplus.mobile.apac.R.id.itemInfoPrimaryAction)
            .apply { assertEquals(label, text.toString()) }.performClick()
        return lastStartedScreen()
    }

    /** [screen] shows the page titled [title] and, on it, that video's player. */
    private fun assertPlayerPageOf(title: String, screen: FragmentActivity) {
        val page = awaitPage(screen) { screen.supportFragmentManager.fragments.firstOrNull { it is LunaPageLoaderFragment } }
        assertEquals(title, page.viewModel.pageDataLive.value!!.title)
        // The page's player (the data's video pages are playlist players), and its video's info under it, titled [title].
        awaitPausing { views(screen.window.decorView).filter { it.isShown }.let { shown ->
            shown.any { it is VideoContainerView } && shown.any { it is VideoInfoView && views(it).any { v -> v is TextView && v.text.toString() == title } } } }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPullLoadsTheTabsPageAgain() {
        // The screen is drawn frame by frame: the pull's spinner animates before the swipe layout asks for the refresh.
        ShadowView.setUseRealDrawTraversals(true)
        koin.get<LoginFeature>().loginWithArkose("site-key", "token", "viewer@example.com", "secret-pass").blockingAwait()
        val main = openMainScreen("Shows")
        val shows = awaitPage(main) { tabPage(main, 1) }
        awaitPausing { card(shows.fragment, "S1 E2  •  The Source") != null }
        // On another device the user takes the episode off continue watching: the backend's rail no longer has it.
        val login = (URL(backend.baseUrl() + "login").openConnection() as HttpURLConnection).apply { requestMethod = "POST"; doOutput = true }
        login.outputStream.use { it.write("""{"credentials":{"username":"viewer@example.com","password":"secret-pass"}}""".toByteArray()) }
        val token = Regex("\"token\":\"([^\"]+)\"").find(login.inputStream.readBytes().decodeToString())!!.groupValues[1]
        (URL(backend.baseUrl() + "continueWatching/video-2").openConnection() as HttpURLConnection).run {
            requestMethod = "DELETE"
            setRequestProperty("Authorization", "Bearer $token")
            assertEquals(204, responseCode)
        }
        // A finger pulls the loaded page down from its top: the tab's page comes from the backend again, without the card.
        drag(main, (shows.fragment as LunaPageLoaderFragment).getSwipeContainer(), 0f, 300f)
        awaitPausing { card(shows.fragment, "Kitchen Nights") != null && card(shows.fragment, "S1 E2  •  The Source") == null }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLongRailAndTheListBelowItLoadTheirNextPagesAtTheirEnds() = railAndListPagedToTheirEnds()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLongRailAndTheListBelowItLoadTheirNextPagesAtTheirEndsInPagesOfAnotherSize() = railAndListPagedToTheirEnds()

    /** The Tides tab's rail and list, each swiped to its end until its last show, show each of their shows once, in order. */
    private fun railAndListPagedToTheirEnds() {
        // The screen is drawn frame by frame, for the pull's spinner at the end.
        ShadowView.setUseRealDrawTraversals(true)
        val main = openMainScreen("Tides")
        val tides = awaitPage(main) { tabPage(main, 4) }
        // The page comes with the first page of each.
        awaitPausing { item(tides.fragment, paging.rail[0]) != null && item(tides.fragment, paging.list[0]) != null }
        val rail = item(tides.fragment, paging.rail[0])!!.parent as RecyclerView
        val list = item(tides.fragment, paging.list[0])!!.parent as RecyclerView
        val page = (tides.fragment as LunaPageLoaderFragment).getSwipeContainer()
        assertEquals(listOf(paging.first, paging.first), listOf(rail.adapter!!.itemCount, list.adapter!!.itemCount))
        // Each end shows the last show of the next page, until the last show; a swipe past it asks for no more.
        val ends = { shows: List<String> -> (paging.first + paging.later until shows.size + paging.later step paging.later).map { shows[minOf(it, shows.size) - 1] } + shows.last() }
        // A finger swipes the rail to its end, again and again: it stays at the shows it reached as each next page arrives (where it
        // stands after each move only grows), and shows the new ones by swiping on; then the page's list, swiped up to its bottom, the same way.
        val offsets = mutableListOf<Int>()
        val track = object : RecyclerView.OnScrollListener() { override fun onScrolled(r: RecyclerView, dx: Int, dy: Int) { offsets += r.computeHorizontalScrollOffset() } }
        rail.addOnScrollListener(track)
        for (shown in ends(paging.rail)) dragUntil(main, rail, -400f, 0f) { item(tides.fragment, shown) != null }
        rail.removeOnScrollListener(track)
        assertEquals(offsets.sorted(), offsets)
        assertEquals(paging.rail, titles(rail, paging.rail))
        for (shown in ends(paging.list)) dragUntil(main, page, 0f, -400f) { item(tides.fragment, shown) != null }
        assertEquals(paging.list, titles(list, paging.list))
        // Each next page was asked once, going on after the shows loaded (four of size four are two pages of size two).
        val asked = { id: String -> backend.requests().filter { it.startsWith("/collections/$id?") }.map { it.substringAfter('?').split('&').filter { p -> p.startsWith("page[") }.sorted() } }
        val nextPages = paging.nextPages.map { listOf("page[items.number]=$it", "page[items.size]=${paging.later}") }
        assertEquals(listOf(nextPages, nextPages), listOf(asked("tides-rail"), asked("tides-list")))
        // Swiped down to its top and pulled, the page loads afresh: the rail starts over at its first show, with its first page.
        dragUntil(main, page, 0f, 400f) { item(tides.fragment, paging.rail[0]) != null }
        val fresh = item(tides.fragment, paging.rail[0])!!.parent as RecyclerView
        assertEquals(listOf(0, paging.first), listOf(fresh.computeHorizontalScrollOffset(), fresh.adapter!!.itemCount))
    }

    @Test
    fun aShowDeepLinkOpensTheShowPage() {
        val router = koin.get<DeepLinkRouter>()
        router.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://show/river-cities")))
        val saved = router.getSavedRoute()
        assertEquals(listOf("/show/river-cities", true), listOf(saved?.url, saved?.isValid))
        // As the splash does when its flow is done: the main screen starts, then the link's page over it.
        koin.get<DeeplinkNavigator>().navigateToDeeplink(app)
        val page = openPageScreen()
        assertEquals("River Cities", page.viewModel.pageDataLive.value!!.title)
        assertNull(router.getSavedRoute())
    }

    @Test
    fun aVideoPageOpensInThePageScreen() {
        koin.get<LunaSdk>().pageNavigationController.openPage(PageLoadRequest(url = "/video/river-cities/the-delta"))
        val page = openPageScreen()
        assertEquals("The Delta", page.viewModel.pageDataLive.value!!.title)
        assertEquals(listOf("The Delta"), page.viewModel.pageDataLive.value!!.components?.map { it.sections?.title })
    }

    @Test
    fun aShowPageOpensInThePageScreen() {
        koin.get<LunaSdk>().pageNavigationController.openPage(PageLoadRequest(url = "/show/river-cities"))
        val page = openPageScreen()
        assertEquals("River Cities", page.viewModel.pageDataLive.value!!.title)
        assertEquals(listOf("Episodes"), page.viewModel.pageDataLive.value!!.components?.map { it.sections?.title })
    }

    @Test
    fun aSecondPageShownByThePageRouterReplacesTheFirst() {
        val screen = themedScreen()
        val container = FrameLayout(screen).apply { id = View.generateViewId() }
        screen.setContentView(container)
        val router = PageRouter(screen.supportFragmentManager, container.id, false)
        router.showPage(PageLoadRequest(url = "/show/river-cities")) { LunaPageLoaderFragment() }
        val second = LunaPageLoaderFragment()
        router.showPage(PageLoadRequest(url = "/video/river-cities/the-delta")) { second }
        screen.supportFragmentManager.executePendingTransactions()
        assertEquals(listOf(second), screen.supportFragmentManager.fragments.filter { it.id == container.id })
    }

    @Test
    fun anUnknownRouteShowsTheErrorView() {
        koin.get<LunaSdk>().pageNavigationController.openPage(PageLoadRequest(url = "/no-such-page"))
        val screen = lastStartedScreen()
        val error = { screen.supportFragmentManager.fragments.firstOrNull()?.view?.findViewById<ViewGroup>(R.id.errorOverlayContainer) }
        awaitMain { error()?.childCount ?: 0 > 0 }
        assertTrue(error()!!.isShown)
        // The app's error view: its message for a missing page and a retry button, in words (not their resource names).
        assertEquals("This page couldn't be found.",
            error()!!.requireViewById<TextView>(com.veltavo.discoveryplus.mobile.apac.R.id.error_info).text.toString())
        val retry = error()!!.requireViewById<Button>(com.veltavo.discoveryplus.mobile.apac.R.id.retry_button)
        assertTrue(retry.isShown)
        assertEquals("Try again", retry.text.toString())
    }

    /** Drags across [view] once, then again until [done] (five times at most), letting each swipe settle; then waits for [done]. */
    private fun dragUntil(screen: FragmentActivity, view: View, dx: Float, dy: Float, done: () -> Boolean) {
        repeat(5) { if (it == 0 || !done()) { drag(screen, view, dx, dy); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); Thread.sleep(300) } }
        awaitPausing(done)
    }

    /** Which of [titles] [list] shows at each of its positions, first to last, each scrolled into view. */
    private fun titles(list: RecyclerView, titles: List<String>): List<String> = (0 until list.adapter!!.itemCount).map { position ->
        list.scrollToPosition(position)
        awaitPausing { list.findViewHolderForAdapterPosition(position) != null }
        views(list.findViewHolderForAdapterPosition(position)!!.itemView).filterIsInstance<TextView>().map { it.text.toString() }.first { it in titles }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The card shown on [page] whose texts hold [text]. */
    private fun card(page: Fragment, text: String): StandardCardView? = page.view?.let(::views).orEmpty().filterIsInstance<StandardCardView>()
        .firstOrNull { it.isShown && views(it).any { v -> v is TextView && v.isShown && v.text.toString() == text } }

    /** The item (a card of a rail or a list) shown on [page] whose texts hold [text]. */
    private fun item(page: Fragment, text: String): View? = page.view?.let(::views).orEmpty()
        .firstOrNull { it is TextView && it.isShown && it.text.toString() == text }?.let { generateSequence(it) { v -> v.parent as? View }.firstOrNull { v -> v.parent is RecyclerView } }

    private class LoadedPage(val fragment: Fragment, val viewModel: LunaPageLoaderViewModel)

    /** The page loader of tab [index]'s holder, once it is there. */
    private fun tabPage(main: FragmentActivity, index: Int): Fragment? =
        main.supportFragmentManager.fragments.filterIsInstance<LunaBackstackHolderFragment>().getOrNull(index)
            ?.childFragmentManager?.fragments?.firstOrNull { it is LunaPageLoaderFragment }

    private fun Fragment.pageViewModel(): LunaPageLoaderViewModel? =
        viewModelStore.keys().firstNotNullOfOrNull { viewModelStore[it] as? LunaPageLoaderViewModel }

    /** Waits until [page]'s loader has its page from the backend. */
    private fun awaitPage(screen: FragmentActivity, page: () -> Fragment?): LoadedPage {
        awaitMain { page()?.pageViewModel()?.pageDataLive?.value != null }
        return LoadedPage(page()!!, page()!!.pageViewModel()!!)
    }

    /** The page screen navigation started last (Robolectric hands out the most recent start first). */
    private fun lastStartedScreen(): FragmentActivity {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LunaModalPortraitActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(LunaModalPortraitActivity::class.java, intent).setup().get()
    }

    private fun openPageScreen(): LoadedPage {
        val screen = lastStartedScreen()
        return awaitPage(screen) { screen.supportFragmentManager.fragments.firstOrNull { it is LunaPageLoaderFragment } }
    }
}
