package com.veltavo.plus.sportsschedule

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.luna.mobile.presentation.LunaPageLoaderFragment
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.plus.sportsschedule.mobile.presentation.pageviewholders.SportsSchedulePageViewHolder
import com.veltavo.plus.sportsschedule.mobile.ui.fragments.SchedulePageLoaderFragment
import com.veltavo.plus.sportsschedule.mobile.ViewIds
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.luna.templateengine.TemplatePageFactory
import com.veltavo.luna.templateengine.TemplatePageView
import com.veltavo.luna.presentation.LunaBaseBackstackHolderFragment
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitPausing
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.di.dayPageData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * Live job (sports schedule), on the app's start: the schedule page the backend stand-in serves
 * shows a day tab per day it offers, each day's page loads its own day (a day without listings shows
 * the empty state), and a day's page shows its hour sections, the hours already past behind the
 * "show earlier" button; a card's tap opens its item's page, and back from that page in the tab returns to the schedule.
 */
class ScheduleFromTheStartTest : AppOnBackendTest() {
    private val defaultZone = TimeZone.getDefault()
    private lateinit var activity: AppCompatActivity
    private lateinit var container: FrameLayout
    private lateinit var host: PageLifecycleHost

    init {
        // The device's zone, set before the stand-in writes its schedule in it: one where the current hour is not the
        // day's first, so the day has a past hour (UTC; in a UTC day's first hour, five hours on).
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone(if (utcHour == 0) "GMT+05:00" else "UTC"))
    }

    @Before
    fun openTheApp() {
        openRealm()
        // A Material theme, as the app's screens have (the schedule's button is a MaterialButton).
        activity = themedScreen()
        container = FrameLayout(activity)
        activity.setContentView(container)
        host = object : PageLifecycleHost {
            override fun getLifecycle(): LifecycleOwner = activity
            override fun getViewModelStore(): ViewModelStoreOwner = activity
        }
    }

    // The bottom menu's second link is a sport tab on the schedule; the config names page sizes (two items a page), and a
    // second schedule, /regatta, has three races in the current hour.
    override val backendData by lazy {
        dayPageData(super.backendData.readText().replace("\"alias\": \"shows\", \"title\": \"Shows\", \"href\": \"/shows\"", "\"alias\": \"sport\", \"title\": \"Sport\", \"href\": \"/schedule\""),
            "regatta", "schedule-page", "item-schedule-days", "schedule-content", "Schedule-{{hh+0}}", "Regatta Heat", List(3) { "{{hour+0}}" to "{{hour+1}}" })
    }

    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    private fun page(templateId: String): TemplatePageView =
        (koin.get<TemplateEngine>().pageFactoryFor(templateId) as TemplatePageFactory)
            .createViewHolder(container, host, templateId, null)

    /** The components [page] shows, as they change. */
    private fun shownBy(page: TemplatePageView): () -> List<LunaComponent> {
        var shown = emptyList<LunaComponent>()
        activity.lifecycleScope.launch { page.componentRenderers.collect { shown = it } }
        return { shown }
    }

    @Test
    fun theScheduleHasADayTabForEachDayTheBackendOffers() {
        // The app's page screen, opened on /schedule: it loads the page and attaches the view its template names.
        container.id = View.generateViewId()
        val screen = LunaPageLoaderFragment().apply { arguments = PageArguments(PageLoadRequest(url = "/schedule")).toBundle() }
        activity.supportFragmentManager.beginTransaction().add(container.id, screen).commitNow()

        // The page's parameters reach the tabs after a short pause on the main thread.
        var tabs: TabLayout? = null
        awaitPausing { tabs = container.findViewById(R.id.schedule_tab_layout); (tabs?.tabCount ?: 0) >= 2 }
        val tomorrow = Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000)
        assertEquals(
            listOf("Today", SimpleDateFormat("EEE d", Locale.getDefault()).format(tomorrow)),
            (0 until tabs!!.tabCount).map { tabs!!.getTabAt(it)!!.text.toString() },
        )
        // The filter's chosen value selects the first day, whose page screen the pager has opened and
        // which has attached the day's view.
        assertEquals(0, tabs!!.selectedTabPosition)
        val pageView = LunaPageLoaderBaseFragment::class.java.getDeclaredMethod("getPageView").apply { isAccessible = true }
        var dayView: Any? = null
        awaitPausing {
            dayView = screen.childFragmentManager.fragments.firstOrNull()?.let { pageView.invoke(it) }
            dayView != null
        }
        assertTrue(dayView is SportsSchedulePageViewHolder)

        // The second day's tab: its page screen asks the backend for that day, which has no listings;
        // its hour sections load empty and, after its pause, the screen shows its empty state.
        tabs!!.getTabAt(1)!!.select()
        var secondDay: SchedulePageLoaderFragment? = null
        awaitPausing {
            secondDay = screen.childFragmentManager.fragments.getOrNull(1) as SchedulePageLoaderFragment?
            secondDay?.view?.findViewById<View>(ViewIds.empty_group)?.isVisible == true
        }
        assertTrue(secondDay!!.pageComponents.value!!.filter { it.componentId == "schedule-content" }.run { isNotEmpty() && all { it.componentItems.isEmpty() } })
    }

    @Test
    fun anHoursSectionShowsEveryEventWhenTheConfigNamesPageSizes() {
        startTheSdkOnline()
        val screen = showPageScreen("/regatta")
        // The first day's page (the schedule's pager opens it): its hour's section holds the three races, though the config's pages hold two.
        var day: SchedulePageLoaderFragment? = null
        awaitPausing {
            day = screen.childFragmentManager.fragments.firstOrNull() as SchedulePageLoaderFragment?
            day?.pageComponents?.value.orEmpty().any { it.componentId == "schedule-content" && it.componentItems.isNotEmpty() }
        }
        assertEquals(
            listOf((1..3).map { "Regatta Heat $it" }),
            day!!.pageComponents.value!!.filter { it.componentId == "schedule-content" }.map { it.componentItems.map { item -> item.video?.name } },
        )
        // The day was asked for whole: no page size, so no page is left for a scroll to ask.
        val days = backend.requests().filter { it.startsWith("/routes/regatta?pf[day]=") }
        assertTrue(days.toString(), days.isNotEmpty() && days.none { "page[items.size]" in it })
    }

    @Test
    fun pastHoursHideBehindShowEarlierUntilItIsPressed() {
        val day = page("schedule-day-page")
        val shown = shownBy(day)

        // Once each hour section has its collection, the day's past hours go behind the button.
        day.refreshPage(PageLoadRequest(url = "/schedule"))
        awaitMain { shown().any { it.componentId == "schedule-show-earlier-cta" } }
        val upcoming = shown().filter { it.componentId == "schedule-content" || it.componentId == "schedule-show-earlier-cta" }
        assertEquals(listOf("schedule-show-earlier-cta", "schedule-content"), upcoming.map { it.componentId })
        assertEquals("Final Set", upcoming.last().componentItems.single().video?.name)

        // The button, as the page's list shows it.
        var button: View? = null
        awaitMain { button = find(day.pageRecycler, R.id.schedule_button); button != null }
        button!!.performClick()

        awaitMain { shown().count { it.componentId == "schedule-content" } == 2 }
        assertEquals(
            listOf("Morning Rally", "Final Set"),
            shown().filter { it.componentId == "schedule-content" }.map { it.componentItems.single().video?.name },
        )
    }

    @Test
    fun aCardOpensItsItemsPage() {
        startTheSdkOnline()
        val screen = openModalPage("/schedule").get()

        // The current hour's card on the first day's page ("Final Set", live on River Live), tapped.
        fun card() = finalSetCard(screen.window.decorView)
        awaitPausing { card() != null }
        card()!!.config[SemanticsActions.OnClick].action!!.invoke()

        // Its page opens: the live video's channel page, with the video.
        awaitMain { shadowOf(screen).peekNextStartedActivity() != null }
        val opened = PageArguments.fromBundle(shadowOf(screen).nextStartedActivity.getBundleExtra("luna_page_arguments")).pageLoadRequest
        assertEquals("/channel/river-live", opened.url)
    }

    @Test
    fun backFromACardsPageReturnsToTheSchedule() {
        startTheSdkOnline()
        val main = openMainScreen("Sport")
        val tab = { main.supportFragmentManager.fragments.filterIsInstance<LunaBaseBackstackHolderFragment>().single { !it.isHidden }.childFragmentManager }
        val tabs = { tab().fragments.firstOrNull()?.view?.findViewById<TabLayout>(R.id.schedule_tab_layout) }
        fun card() = finalSetCard(main.window.decorView)
        repeat(2) {
            // The first day's card, tapped: its page (the live video's channel) opens in the tab.
            awaitPausing { (tabs()?.tabCount ?: 0) >= 2 && card() != null }
            card()!!.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMain { (tab().fragments.singleOrNull() as? LunaPageLoaderFragment)?.args?.pageLoadRequest?.url == "/channel/river-live" }
            // Back: the schedule again, whose day tabs switch its days.
            main.onBackPressedDispatcher.onBackPressed()
            awaitPausing { (tabs()?.tabCount ?: 0) >= 2 }
            tabs()!!.getTabAt(1)!!.select()
            awaitPausing { tab().fragments.first().childFragmentManager.fragments.any { it.view?.findViewById<View>(ViewIds.empty_group)?.isVisible == true } }
            tabs()!!.getTabAt(0)!!.select()
        }
    }

    /** The clickable "Final Set" card (the current hour's, live on River Live) drawn under [root]. */
    private fun finalSetCard(root: View) = views(root).filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .firstOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && "Final Set" in node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun find(view: View, id: Int): View? = when {
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), id) }
        else -> null
    }
}
