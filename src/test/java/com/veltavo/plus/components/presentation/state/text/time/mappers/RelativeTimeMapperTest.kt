package com.veltavo.plus.components.presentation.state.text.time.mappers

import com.veltavo.plus.presentation.viewmodel.player.LiveVideoLabelFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Date

/**
 * The live label of the player, as LiveVideoLabelFormatter words what RelativeTimeMapper finds.
 */
@RunWith(RobolectricTestRunner::class)
class RelativeTimeMapperTest {

    private fun at(day: Int, hour: Int, minute: Int = 0): Date = Calendar.getInstance().apply {
        set(2026, Calendar.MARCH, day, hour, minute, 0); set(Calendar.MILLISECOND, 0)
    }.time

    private val now = at(10, 12)
    private val formatter = LiveVideoLabelFormatter(RuntimeEnvironment.getApplication(), RelativeTimeMapper { now })

    @Test
    fun liveLabelFollowsWhereNowLiesAgainstTheAiring() {
        assertEquals("Live today at 20:30", formatter.formatLiveLabel(at(10, 20, 30), at(10, 22)))
        assertEquals("Live tomorrow at 09:00", formatter.formatLiveLabel(at(11, 9), at(11, 10)))
        // On air now: the default live line; over: no label.
        assertEquals("Watch live", formatter.formatLiveLabel(at(10, 11), at(10, 13)))
        assertEquals("", formatter.formatLiveLabel(at(10, 9), at(10, 12)))
        // Later than tomorrow: the day and time themselves.
        assertEquals(true, formatter.formatLiveLabel(at(13, 18), at(13, 19)).endsWith("13 Mar, 18:00"))
    }
}
