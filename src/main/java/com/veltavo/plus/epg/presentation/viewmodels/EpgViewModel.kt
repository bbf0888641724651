package com.veltavo.plus.epg.presentation.viewmodels

import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.presentation.viewmodel.PageViewModel
import com.veltavo.plus.sportsschedule.main.presentation.providers.DayBarTabs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The guide page's view model: it loads the guide's page, offers the days its schedule filter names
 * (as day tabs), and keeps the timeline in step with the channel rows: one time slot of the timeline
 * is [slotWidth] pixels wide and lasts [SLOT_MINUTES] minutes.
 */
class EpgViewModel(
    private val slotWidth: Int,
    private val todayLabel: String,
    private val clock: () -> Long = System::currentTimeMillis,
) : PageViewModel(), EpgTimelineViewModel {

    /** The days of the guide's page: one tab per day, and the page and request each day page starts from. */
    data class DayList(
        val pageLoadRequest: PageLoadRequest,
        val page: Page?,
        val days: List<DayBarTabs.DayBarTab>,
    )

    /** The visible width of the timeline, in pixels. */
    class TimelineWidth {
        var value: Int = 0
            private set

        fun update(width: Int) {
            value = width
        }
    }

    /** Turns the shared scroll position (pixels) into the timeline's slot and the offset within it. */
    inner class ScrollSync {
        private var job: Job? = null

        fun register(position: Flow<Int>, onScroll: (Int, Int) -> Unit) {
            job?.cancel()
            job = viewModelScope.launch {
                position.collect { pixels ->
                    val width = slotWidth.coerceAtLeast(1)
                    onScroll(pixels / width, -(pixels % width))
                }
            }
        }
    }

    private val dayList = MutableStateFlow<DayList?>(null)
    private val timelineWidth = TimelineWidth()
    private val scrollSync = ScrollSync()
    private var listState: Parcelable? = null
    private var selectedDay = 0

    fun dayListUpdates(): Flow<DayList> = dayList.filterNotNull()

    /** The index of the day shown: the one last selected, else today's. */
    fun selectedDayIndex(): Int = selectedDay

    /** The current time, in milliseconds. */
    fun dateTimeProvider(): () -> Long = clock

    fun timelineWidth(): TimelineWidth = timelineWidth

    fun scrollSync(): ScrollSync = scrollSync

    fun slotWidth(): Int = slotWidth

    fun saveListState(state: Parcelable) {
        listState = state
    }

    fun getListState(): Parcelable? = listState

    override fun loadPage(pageLoadRequest: PageLoadRequest, preloadedPage: Page?, immediatePageLoad: Boolean, forceRefresh: Boolean) {
        preloadedPage?.let { publishDays(pageLoadRequest, it) }
        super.loadPage(pageLoadRequest, preloadedPage, immediatePageLoad, forceRefresh)
    }

    override fun onPageLoaded(pageLoadRequest: PageLoadRequest, page: Page?, isRefresh: Boolean) {
        page?.let { publishDays(pageLoadRequest, it) }
    }

    /** The days are the options of the first filter of the page's schedule collection; the first chosen value is the day shown. */
    private fun publishDays(pageLoadRequest: PageLoadRequest, page: Page) {
        val filter = page.collection?.filter ?: page.metadata?.filters?.firstOrNull() ?: return
        val days = DayBarTabs(todayLabel, filter.options).buildTabs()
        if (days == dayList.value?.days) return
        val today = DayBarTabs.isoDateFormat.format(Date(clock()))
        selectedDay = filter.values.firstOrNull()?.toIntOrNull()?.takeIf { it in days.indices }
            ?: days.indexOfFirst { it.apiDate == today }.coerceAtLeast(0)
        dayList.value = DayList(pageLoadRequest, page, days)
    }

    /** Today shows the time needle, other days none; before the days are known, a progress bar. */
    override fun selectTab(position: Int, callbacks: EpgTimelineViewModel.Callbacks) {
        val days = dayList.value?.days
        if (days == null || position !in days.indices) {
            callbacks.showProgress()
            return
        }
        selectedDay = position
        if (days[position].apiDate == DayBarTabs.isoDateFormat.format(Date(clock()))) {
            callbacks.showTimeNeedle()
        } else {
            callbacks.hideTimeNeedle()
        }
    }

    companion object {
        const val SLOT_MINUTES = 30
    }
}
