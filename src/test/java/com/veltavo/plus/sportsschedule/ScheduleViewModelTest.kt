package com.veltavo.plus.sportsschedule

import com.veltavo.luna.LunaState
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.sportsschedule.main.presentation.viewmodel.ScheduleViewModel
import com.veltavo.plus.sportsschedule.mobile.ui.components.factories.ShowEarlierCtaFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext

/**
 * Live job (sports schedule): once every hour section of a day has loaded, the sections of hours
 * already past are hidden behind the "show earlier" button, and the button brings them back.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleViewModelTest {
    private val defaultZone = TimeZone.getDefault()

    private object Immediate : DispatcherProvider {
        override val default: CoroutineContext = Dispatchers.Unconfined
        override val io: CoroutineContext = Dispatchers.Unconfined
        override val main: CoroutineContext = Dispatchers.Unconfined
        override val unconfined: CoroutineContext = Dispatchers.Unconfined
    }

    private class Section(id: String, title: String) : LunaComponent(id, listOf(ComponentType.VideoKind)) {
        init {
            componentId = id
            this.title = title
        }

        override fun buildTemplates(): List<ComponentRenderer> = emptyList()
    }

    @Before
    fun setUp() {
        // The current hour must have an hour before it on the same day.
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone(if (utcHour == 0) "GMT+05:00" else "UTC"))
    }

    @After
    fun tearDown() = TimeZone.setDefault(defaultZone)

    @Test
    fun pastHoursHideBehindShowEarlierUntilItIsPressed() = runBlocking {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val onNow = Section("schedule-content-on-now", "On now")
        val earlier = Section("schedule-content", "Today-%02d".format(hour - 1))
        val current = Section("schedule-content", "Today-%02d".format(hour))
        val viewModel = ScheduleViewModel(ShowEarlierCtaFactory(), Immediate)

        viewModel.filterComponentsAndUpdate(listOf(onNow, earlier, current))
        assertEquals(listOf(onNow, earlier, current), viewModel.pageComponents().first())

        earlier.setLoadState(LunaState.Dispatching)
        current.setLoadState(LunaState.Dispatching)

        val upcoming = viewModel.pageComponents().first()
        assertEquals(listOf("schedule-content-on-now", "schedule-show-earlier-cta", "schedule-content"), upcoming.map { it.componentId })
        assertEquals(current, upcoming.last())
        assertEquals(false, viewModel.loadingState.value)

        viewModel.refreshFilteredComponents()

        val all = viewModel.pageComponents().first()
        assertEquals(listOf(onNow, earlier, current), all.filter { it.componentId != "schedule-show-earlier-cta" })
        assertEquals(1, all.indexOfFirst { it.componentId == "schedule-show-earlier-cta" })
        assertTrue(viewModel.loadingState.value)
    }
}
