package com.veltavo.plus.epg

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.mobile.presentation.LunaPageLoaderFragment
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.veltavo.luna.templateengine.TemplatePageView
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitPausing
import com.veltavo.plus.di.dayPageData
import com.veltavo.plus.di.drag
import com.veltavo.plus.epg.presentation.viewmodels.EpgViewModel
import com.veltavo.plus.epg.ui.views.EpgDayPageLoaderFragment
import com.veltavo.plus.epg.ui.views.EpgSyncedRecyclerView
import com.veltavo.plus.epg.ui.views.EpgTimeNeedle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowView
import java.text.DateFormat
import java.time.Duration
import java.util.Calendar

/**
 * Live job (EPG), on the app's start: the app's page screen opened on the guide shows a tab per day
 * the backend offers; today's day screen shows each channel's programmes, as wide as they last, and the
 * second day's tab shows that day's; the bottom menu's Guide tab shows each channel once, with the chosen day's programmes.
 */
class EpgDayPageTest : AppOnBackendTest() {
    /**
     * The data with page sizes in its config (two items a page) and a second guide, /harbour, the bottom menu's Guide tab,
     * whose channel Harbour TV has five programmes today, with gaps between them ([today]), and a sixth tomorrow, and whose
     * second channel, the stand-in's River Live, has its programmes early in the day (to 7:30 AM today, 6-7 AM tomorrow).
     */
    override val backendData by lazy {
        dayPageData(super.backendData.readText().replace("\"alias\": \"shows\", \"title\": \"Shows\", \"href\": \"/shows\"", "\"alias\": \"guide\", \"title\": \"Guide\", \"href\": \"/harbour\""),
            "harbour", "epg-page", "item-epg-days", "epg-content", "Harbour TV", "Harbour Watch",
            today.map { (start, end) -> "{{day+0}}T$start:00Z" to "{{day+0}}T$end:00Z" } + ("{{day+1}}T08:00:00Z" to "{{day+1}}T09:00:00Z"))
            .apply { writeText(readText().replace("{\"type\": \"item\", \"id\": \"item-harbour\"}", "{\"type\": \"item\", \"id\": \"item-harbour\"}, {\"type\": \"item\", \"id\": \"item-epg-river\"}")) }
    }
    private val today = listOf("06:00" to "07:00", "12:00" to "13:00", "18:00" to "19:30", "21:00" to "22:00", "22:30" to "23:30")

    @Test
    fun theGuideShowsEachDaysProgrammesOnItsDayScreen() {
        openRealm()
        val screen = showPageScreen("/epg")
        val container = screen.requireView()

        // The guide's day bar: one tab per day of its schedule filter, today first.
        var tabs: TabLayout? = null
        awaitPausing { tabs = findIn(container) { it is TabLayout } as TabLayout?; (tabs?.tabCount ?: 0) == 2 }
        assertEquals("Today", tabs!!.getTabAt(0)!!.text.toString())
        assertEquals(0, tabs!!.selectedTabPosition)

        // Today's day screen (the guide's pager opens it) attaches the day's page view and loads its rows.
        val cards = channelCardsOfTheDayShown(screen)
        assertEquals(
            listOf("Morning on the River", "River News"),
            cards.map { it.findViewById<TextView>(R.id.epg_title_text)?.text.toString() },
        )
        val slot = container.resources.getDimensionPixelSize(R.dimen.epg_time_slot_width)
        assertEquals(listOf(2 * slot, slot), cards.map { it.layoutParams.width })

        // The second day's tab: its day screen loads that day's programmes from the backend.
        tabs!!.getTabAt(1)!!.select()
        assertEquals(
            listOf("Regatta Tomorrow"),
            channelCardsOfTheDayShown(screen).map { it.findViewById<TextView>(R.id.epg_title_text)?.text.toString() },
        )
    }

    @Test
    fun aChannelShowsEveryProgrammeOfItsDayWhenTheConfigNamesPageSizes() {
        startTheSdkOnline()
        val screen = showPageScreen("/harbour")
        // Today's day screen: the channel's five programmes, though the config's pages hold two.
        assertEquals(
            (1..5).map { "Harbour Watch $it" },
            channelCardsOfTheDayShown(screen).map { it.findViewById<TextView>(R.id.epg_title_text)?.text.toString() },
        )
        // The day was asked for whole: no page size, so no page is left for a swipe to ask.
        val days = backend.requests().filter { it.startsWith("/routes/harbour?pf[day]=") }
        assertTrue(days.toString(), days.isNotEmpty() && days.none { "page[items.size]" in it })
    }


    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theGuideTabShowsEachChannelOncePerDayWithThatDaysProgrammes() {
        val main = openTheGuideTab()
        val screen = main.window.decorView
        // Today: each channel's one row on screen, with today's programmes (not tomorrow's).
        assertEquals(listOf((1..5).map { "Harbour Watch $it" }, listOf("Morning on the River", "River News")), rowsOnScreen(screen))
        val bar = screen.requireViewById<EpgSyncedRecyclerView>(R.id.epg_channel_list)
        val slot = screen.resources.getDimensionPixelSize(R.dimen.epg_time_slot_width)
        // River Live's row, whose programmes end at 7:30 AM, swiped on into the evening (about 8 PM): the time bar and
        // Harbour TV's row go with it, every card under its start time on the bar.
        swipe(channelRows(screen).filter(::isOnScreen)[1], 40 * slot - timeAtTheLeft(bar))
        assertTrue("the bar at ${timeAtTheLeft(bar)} px", timeAtTheLeft(bar) > 38 * slot)
        offTheirTimes(screen, bar).let { assertEquals(it.mapValues { 0 }, it) }
        // Tomorrow's tab: each channel's row, with tomorrow's programme, at the time the bar shows.
        (findIn(screen) { it is TabLayout } as TabLayout).getTabAt(1)!!.select()
        awaitPausing { rowsOnScreen(screen).flatten().contains("Harbour Watch 6") }
        assertEquals(listOf(listOf("Harbour Watch 6"), listOf("Regatta Tomorrow")), rowsOnScreen(screen))
        offTheirTimes(screen, bar).let { assertEquals(it.mapValues { 0 }, it) }
        // Swiping tomorrow's Harbour TV row back to about 5:30 AM moves the bar and the other rows with it.
        swipe(channelRows(screen).first(::isOnScreen), 11 * slot - timeAtTheLeft(bar))
        assertTrue("the bar at ${timeAtTheLeft(bar)} px", timeAtTheLeft(bar) < 12 * slot)
        offTheirTimes(screen, bar).let { assertEquals(it.mapValues { 0 }, it) }
        // Back on today's tab, River Live's row dragged along the day to its end: every card stands under its start time
        // on the time bar, a gap since the one before as space.
        (findIn(screen) { it is TabLayout } as TabLayout).getTabAt(0)!!.select()
        awaitPausing { rowsOnScreen(screen).flatten().contains("Harbour Watch 1") }
        val row = channelRows(screen).filter(::isOnScreen)[1]
        val offTheirTime = mutableMapOf<String, Int>()
        var drags = 0
        do {
            offTheirTimes(screen, bar).forEach { (title, off) -> offTheirTime.merge(title, off) { seen, now -> if (seen != 0) seen else now } }
            drag(main, row, -row.width / 2f, 0f)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        } while (row.canScrollHorizontally(1) && ++drags < 60)
        assertEquals(((1..5).map { "Harbour Watch $it" } + listOf("Morning on the River", "River News")).associateWith { 0 }, offTheirTime)
    }

    /**
     * How far (pixels) each programme card of the channel rows on the screen stands from its start time on the time bar
     * [bar] (the time its card shows), by title; 0 within a pixel.
     */
    private fun offTheirTimes(screen: View, bar: EpgSyncedRecyclerView): Map<String, Int> {
        val xOf = { view: View -> IntArray(2).also(view::getLocationOnScreen)[0] }
        val midnight = xOf(bar) - timeAtTheLeft(bar)
        val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
        val slot = screen.resources.getDimensionPixelSize(R.dimen.epg_time_slot_width)
        return channelRows(screen).filter(::isOnScreen).flatMap { row -> (0 until row.childCount).map(row::getChildAt) }.associate { card ->
            val start = Calendar.getInstance().apply { time = timeFormat.parse(card.requireViewById<TextView>(R.id.epg_time_text).text.split(" - ")[0])!! }
            val off = xOf(card) - midnight - (start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE)) * slot / EpgViewModel.SLOT_MINUTES
            card.requireViewById<TextView>(R.id.epg_title_text).text.toString() to if (Math.abs(off) <= 1) 0 else off
        }
    }

    /** The main screen on its Guide tab, once its rows show; drawn frame by frame, so the day pager scrolls to the tab picked. */
    private fun openTheGuideTab() = run {
        ShadowView.setUseRealDrawTraversals(true)
        startTheSdkOnline()
        openMainScreen("Guide").also { main -> awaitPausing { rowsOnScreen(main.window.decorView).isNotEmpty() } }
    }

    /** Drags [row] by [dx] pixels (to later times for a positive one), slowly, so it doesn't fling. */
    private fun swipe(row: View, dx: Int) {
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to dx / 2, MotionEvent.ACTION_MOVE to dx, MotionEvent.ACTION_UP to dx).forEachIndexed { i, (action, moved) ->
            row.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 1000L, action, row.width / 2f - moved, row.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** How far along the day (pixels from midnight on the timeline) the left edge of the time bar [bar] stands, from its first slot shown. */
    private fun timeAtTheLeft(bar: RecyclerView): Int = bar.getChildAt(0).let { bar.getChildAdapterPosition(it) * it.width - bar.layoutManager!!.getDecoratedLeft(it) }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theGuideTabsTimeNeedleStandsAtTheDevicesTimeOnTheTimeBarAsTheRowsScroll() {
        val main = openTheGuideTab()
        val screen = main.window.decorView
        // Today's tab shows the needle.
        val needle = findIn(screen) { it is EpgTimeNeedle }!!
        awaitPausing { needle.isShown }
        val bar = screen.requireViewById<RecyclerView>(R.id.epg_channel_list)
        val slotWidth = screen.resources.getDimensionPixelSize(R.dimen.epg_time_slot_width)
        // The current time (the device's clock) on the time bar: the bar's midnight, and the half hours from it to now.
        fun nowOnTheBar(): Float {
            val now = Calendar.getInstance()
            val minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60f
            return bar.x - timeAtTheLeft(bar) + minutes / EpgViewModel.SLOT_MINUTES * slotWidth
        }
        // Within half a minute's share of a slot.
        assertEquals(nowOnTheBar(), needle.x, slotWidth / 60f)
        // A finger drags the channel's row left: the bar scrolls with it, and the needle keeps to its time on the bar.
        val before = needle.x
        drag(main, channelRows(screen).first(::isOnScreen), -100f, 0f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(needle.x < before - slotWidth / 2)
        assertEquals(nowOnTheBar(), needle.x, slotWidth / 60f)
    }

    /** The programme titles of each channel row (the timeline aside) drawn on the screen (in the window's bounds), as its adapter makes its cards. */
    private fun rowsOnScreen(screen: View): List<List<String>> = channelRows(screen).filter(::isOnScreen)
        .map { row -> cardsOf(row).map { it.findViewById<TextView>(R.id.epg_title_text)?.text.toString() } }

    private fun isOnScreen(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    /** The channel rows (the timeline aside) in the window, on the screen or beside it (a day page the pager keeps). */
    private fun channelRows(screen: View): List<EpgSyncedRecyclerView> {
        val rows = mutableListOf<EpgSyncedRecyclerView>()
        fun collect(view: View) {
            if (view is EpgSyncedRecyclerView && view.id != R.id.epg_channel_list) rows += view
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(screen)
        return rows
    }

    private fun cardsOf(row: EpgSyncedRecyclerView): List<View> = (0 until row.adapter!!.itemCount).map { position ->
        row.adapter!!.createViewHolder(row, 0).also { row.adapter!!.bindViewHolder(it, position) }.itemView
    }

    /** The channel's programme cards of the day screen shown (resumed), as its row's adapter makes them (past the screen's end too). */
    private fun channelCardsOfTheDayShown(screen: LunaPageLoaderFragment): List<View> {
        val pageView = LunaPageLoaderBaseFragment::class.java.getDeclaredMethod("getPageView").apply { isAccessible = true }
        var row: EpgSyncedRecyclerView? = null
        awaitPausing {
            val dayScreen = screen.childFragmentManager.fragments.firstOrNull { it is EpgDayPageLoaderFragment && it.isResumed }
            val day = dayScreen?.let { pageView.invoke(it) as TemplatePageView? }
            row = day?.let { findIn(it.pageRecycler) { v -> v is EpgSyncedRecyclerView } } as EpgSyncedRecyclerView?
            (row?.adapter?.itemCount ?: 0) > 0
        }
        return cardsOf(row!!)
    }

    private fun findIn(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findIn(view.getChildAt(it), match) }
        else -> null
    }
}
