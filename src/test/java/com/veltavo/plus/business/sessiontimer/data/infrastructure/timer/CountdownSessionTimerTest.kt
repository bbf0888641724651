package com.veltavo.plus.business.sessiontimer.data.infrastructure.timer

import android.os.Looper
import com.veltavo.plus.business.sessiontimer.domain.model.SessionTimerEvent
import com.veltavo.plus.kotlin.coroutines.providers.dispatchersOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CountdownSessionTimerTest {

    // The countdown needs a looper thread, so the work stays on the test's main thread.
    private val sameThread = dispatchersOn(Dispatchers.Unconfined)

    private val started = mutableListOf<SessionTimerEvent>()
    private val completed = mutableListOf<SessionTimerEvent>()
    private var stopped = 0

    private fun newTimer() = CountdownSessionTimer(sameThread).apply {
        setCallbacks({ started += it }, { completed += it }, { stopped++ })
    }

    @Test
    fun tickShorterThanTimeoutRestartsAndTickAtTimeoutCompletes() = runBlocking {
        val timer = newTimer()
        timer.startTimer(60_000L, false, SessionTimerEvent.Started)
        // A second start while counting is ignored: the timeout and the callbacks stay as they were.
        timer.startTimer(10_000L, false, SessionTimerEvent.Expired)
        assertEquals(60_000L, timer.getElapsedTime())
        assertEquals(listOf<SessionTimerEvent>(SessionTimerEvent.Started), started)

        timer.tick(30_000L)
        assertEquals(1, stopped)
        assertEquals(2, started.size)
        assertTrue(completed.isEmpty())

        timer.tick(60_000L)
        assertEquals(2, stopped)
        assertEquals(listOf<SessionTimerEvent>(SessionTimerEvent.Started), completed)
    }

    @Test
    fun tickWithTimeAlreadyUsedCountsDownOnlyTheRest() = runBlocking {
        val timer = newTimer()
        timer.startTimer(60_000L, false, SessionTimerEvent.Started)
        // Back from the background with 50 s of the 60 s session used: 10 s are left.
        timer.tick(50_000L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(listOf<SessionTimerEvent>(SessionTimerEvent.Started), completed)
        assertEquals(60_000L, timer.getElapsedTime())
    }

    @Test
    fun countdownRunningOutReportsCompletionWithItsState() = runBlocking {
        val timer = newTimer()
        timer.startTimer(5_000L, false, SessionTimerEvent.Expired)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(listOf<SessionTimerEvent>(SessionTimerEvent.Expired), completed)
        // Stopping a timer that already ran out reports nothing more.
        timer.stopTimer()
        assertEquals(0, stopped)
    }
}
