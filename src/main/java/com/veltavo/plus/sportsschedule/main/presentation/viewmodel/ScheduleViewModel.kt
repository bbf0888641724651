/*
 * Narrows a loaded schedule page to the selected day and, for today, to items from the current
 * hour on, with a button to reveal earlier items. Each loaded page enters through
 * filterComponentsAndUpdate. On the first pass, one state observer goes onto the schedule-content
 * components. Once all of them report Dispatching, isFiltering turns true and filterForSelectedDay
 * takes over. That step reads the day from the schedule-content component's name, builds the
 * upcoming and full lists with the button, then updates and publishes the result. Toggling
 * showEarlier swaps between the two kept lists and emits the new value as the loading state.
 */
package com.veltavo.plus.sportsschedule.main.presentation.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.LunaState
import com.veltavo.luna.StateObserver
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.presentation.viewmodel.LunaViewModel
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderParams
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderProvider
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderProviderImpl
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageTemplate
import com.veltavo.luna.utils.StringUtils
import com.veltavo.plus.common.extensions.toHourOfDay
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.sportsschedule.main.presentation.providers.DayBarTabs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.danlew.android.joda.DateUtils
import org.joda.time.LocalDate
import java.util.Calendar

class ScheduleViewModel(
    private val buttonComponentFactory: PageTemplate,
    private val dispatcherProvider: DispatcherProvider
) : LunaViewModel() {

    companion object {
        /**
         * Each call gives an item whose id is a fresh random double turned into text.
         */
        fun createItem() = CollectionItem(
            id = Math.random().toString()
        )
    }

    /**
     * isReady reports this flag as it stands; it starts false.
     */
    var ready = false
    /**
     * Every assignment also emits the new value on loadingState.
     */
    var showEarlier: Boolean = false
        set(value) {
            field = value
            publishLoading(value)
        }

    private var isFiltering: Boolean = false

    val loadingState = MutableStateFlow(false)

    val loadingFlow: Flow<Boolean>
        get() = loadingState

    @VisibleForTesting
    var selectedDay = ""

    /**
     * Both lists are stored with the earlier button already added, and toggleShowEarlier chooses
     * between them.
     */
    private var allComponents = emptyList<LunaComponent>()
    private var upcomingComponents = emptyList<LunaComponent>()

    val componentsFlow = MutableSharedFlow<List<LunaComponent>>()
    val componentsFlowReadOnly: Flow<List<LunaComponent>> = componentsFlow

    @VisibleForTesting
    fun publishLoading(loading: Boolean) {
        // Emission runs on the IO dispatcher within viewModelScope, so it happens after this call
        // returns.
        viewModelScope.launch(dispatcherProvider.io()) {
            loadingState.emit(loading)
        }
    }

    /**
     * The list is returned unchanged, so on the first pass the page is shown unfiltered while the
     * listener waits.
     */
    private fun attachStateListener(componentList: List<LunaComponent>) =
        componentList.apply {
            val listener = createStateListener(componentList)
            filterScheduleContent(componentList).forEach { component ->
                component.addObserver(listener)
            }
        }

    @VisibleForTesting
    fun refreshFilteredComponents() {
        // Re-runs filtering on the kept list that matches the new showEarlier value.
        filterComponentsAndUpdate(toggleShowEarlier())
    }

    @VisibleForTesting
    fun toggleShowEarlier() =
        showEarlier.not().also { showEarlier = it }.let {
            if (it)
                allComponents
            else
                upcomingComponents
        }

    /**
     * Only the most recent listener acts; older ones fail the identity check in onStateChanged.
     */
    private var stateListener: StateObserver? = null

    override fun isReady(): Boolean {
        return ready
    }

    @VisibleForTesting
    fun addEarlierCta(components: List<LunaComponent>) =
        buttonComponentFactory.buildPage("").apply {
            componentId = "schedule-show-earlier-cta"
        }.let { cta ->
            components
                .indexOfFirst { it.componentId == "schedule-content" }
                .let { index ->
                    val mutableComponents = components.toMutableList()
                    if (index >= 0) {
                        mutableComponents.add(index, cta)
                    } else {
                        mutableComponents.add(cta)
                    }
                    publishLoading(showEarlier)
                    mutableComponents
                }
        }

    @VisibleForTesting
    fun createStateListener(componentList: List<LunaComponent>) =
        object : StateObserver {
            override fun onStateChanged(state: LunaState) {
                // The isFiltering guard makes the switch happen once, and the identity check
                // ignores listeners left on earlier lists.
                if (!isFiltering && stateListener === this) {
                    // Filtering starts only once every schedule component has reached this state
                    if (filterScheduleContent(componentList).all { it.lunaState == LunaState.Dispatching }) {
                        isFiltering = true
                        // If stateListener is null, return@forEach skips the removal for that
                        // component.
                        componentList.forEach { it.removeObserver(stateListener ?: return@forEach) }
                        // The returned list is dropped because filterForSelectedDay updates and
                        // publishes it itself.
                        filterComponents(componentList)
                    }
                }
            }
        }.also {
            stateListener = it
        }

    @VisibleForTesting
    fun publishComponents(themedComponents: List<LunaComponent>) {
        viewModelScope.launch(dispatcherProvider.io()) {
            componentsFlow.emit(themedComponents)
        }
    }

    @VisibleForTesting
    fun filterComponents(componentList: List<LunaComponent>): List<LunaComponent> =
        if (isFiltering) {
            filterForSelectedDay(componentList)
        } else {
            attachStateListener(componentList)
        }

    @VisibleForTesting
    fun filterComponentsAndUpdate(componentList: List<LunaComponent>) {
        componentList
            .let {
                filterComponents(it)
            }
            .run {
                updateComponents(this)
            }
    }

    @VisibleForTesting
    fun filterForSelectedDay(componentList: List<LunaComponent>): List<LunaComponent> {
        // selectedDay changes only when schedule-content has a non-empty componentName; otherwise
        // the previous day is kept.
        componentList.find { it.componentId == "schedule-content" }
            ?.componentName
            ?.takeIf { it.isNotEmpty() }
            ?.let { selectedDay = it }

        val queryParams = parseQueryParams(selectedDay)

        val date = queryParams["pf[day]"]

        // A missing or empty date, or today's date, goes to upcoming filtering. Any other day
        // keeps the whole list minus the on-now section.
        return if (!StringUtils.isNotNullOrEmpty(date) ||
            DateUtils.isToday(LocalDate.fromDateFields(DayBarTabs.isoDateFormat.parse(date)))
        ) {
            buildUpcomingComponents(componentList, componentList)
        } else {
            componentList.filterNot {
                it.componentId == "schedule-content-on-now"
            }
        }.apply {
            updateComponents(this)
            publishComponents(this)
        }
    }

    // Drops schedule items that started before the current hour
    @VisibleForTesting
    fun buildUpcomingComponents(
        componentList: List<LunaComponent>,
        allComponents: List<LunaComponent>
    ) =
        componentList.filter {
            when (it.componentId) {
                "schedule-content" -> {
                    // This is the device-clock hour, 0 to 23. At 14:30, an item at hour 13 is
                    // dropped and one at hour 14 is kept.
                    val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                    // The first item's video scheduleStart is used when present; otherwise the
                    // hour comes from the title.
                    val hour: Int = (getContentHour(it) ?: parseHour(it.title))
                    return@filter hour >= currentHour
                }
                else -> return@filter true
            }
        }
            .also {
                // A new page (no CTA yet) replaces both lists, each with the CTA added once; a list
                // that has the CTA is a kept one coming back through the toggle and keeps both.
                if (hasEarlierCta(allComponents).not()) {
                    upcomingComponents = addEarlierCta(it)
                    this.allComponents = addEarlierCta(allComponents)
                }
            }
            .run {
                // Returns whichever kept list matches showEarlier, not the freshly filtered one.
                if (showEarlier) this@ScheduleViewModel.allComponents
                else upcomingComponents
            }

    @VisibleForTesting
    fun filterScheduleContent(componentList: List<LunaComponent>): List<LunaComponent> =
        componentList.filter {
            it.componentId == "schedule-content"
        }

    private fun hasEarlierCta(components: List<LunaComponent>) =
        components.any { it.componentId == "schedule-show-earlier-cta" }

    // Hour from the last two characters after the last dash
    private fun parseHour(time: String) =
        time.split("-").last()
            .takeLast(2)
            .toInt()

    /**
     * This is null when there are no items, no video or no schedule start.
     */
    private fun getContentHour(component: LunaComponent) =
        component
            .componentItems
            .firstOrNull()
            ?.video
            ?.scheduleStart
            ?.toHourOfDay()

    override fun onCleared() {
        super.onCleared()
        // Detaches the current listener from every component held in the loaded state.
        components.value.orEmpty().map { it.component }.forEach {
            stateListener?.let(it::removeObserver)
        }
    }

    override fun createPageLoaderProvider(): PageLoaderProvider {
        // Every page the loader delivers goes through filterComponentsAndUpdate.
        return PageLoaderProviderImpl(
            PageLoaderParams(
                schedulerProvider = ::requestTransformer,
                onPageLoaded = ::filterComponentsAndUpdate,
                compositeDisposable = pageLog
            )
        )
    }

    private fun parseQueryParams(mandatoryParam: String): Map<String, String> {
        // Example: "a=1,,b=2" gives {a=1, ""="", b=2}. A repeated key keeps its last value. A
        // non-empty segment without "=" makes parts[1] throw.
        return mandatoryParam.split(",").associate { pair ->
            (if (StringUtils.isNotNullOrEmpty(pair)) {
                pair.split("=").let { parts -> Pair(parts[0], parts[1]) }
            } else {
                Pair("", "")
            })
        }
    }
}
