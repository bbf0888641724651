/*
 * Checks the PlaybackPayload sequence that a PlaybackTracker sends through a PlayerCallback, which
 * collects every payload into sent. The computation scheduler is replaced by a TestScheduler, so
 * the tracker's timers move only when advanceTimeBy is called. That makes the PROGRESS counts and
 * the playbackTimer values exact. The item has a live source, a continuous next trigger and a
 * start position of 90_500 ms. Each test creates its tracker after setUp through
 * PlaybackTracker.factory.
 */
package com.veltavo.eventstream.plugin.tracker

import com.veltavo.android.events.callbacks.PlayerCallback
import com.veltavo.android.events.payloads.PlaybackPayload
import com.veltavo.android.events.payloads.PlaybackPayload.ActionType.COMPLETE
import com.veltavo.android.events.payloads.PlaybackPayload.ActionType.PAUSE_START
import com.veltavo.android.events.payloads.PlaybackPayload.ActionType.PAUSE_STOP
import com.veltavo.android.events.payloads.PlaybackPayload.ActionType.PROGRESS
import com.veltavo.android.events.payloads.PlaybackPayload.ActionType.RESUME
import com.veltavo.android.events.payloads.PlaybackPayload.ActionType.SEEK_START
import com.veltavo.android.events.payloads.PlaybackPayload.ActionType.SEEK_STOP
import com.veltavo.android.events.payloads.PlaybackPayload.ActionType.START
import com.veltavo.android.events.payloads.PlaybackPayload.ActionType.STOP
import com.veltavo.android.events.payloads.PlaybackPayload.ActionType.STREAM_COMPLETE
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.enums.StreamType
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.MediaSource
import com.veltavo.videoplayer.common.core.NextTrigger
import com.veltavo.videoplayer.common.plugin.PlayerParameters
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.concurrent.TimeUnit

class PlaybackTrackerTest {

    private val scheduler = TestScheduler()
    private val sent = mutableListOf<PlaybackPayload>()
    private val eventStream = object : PlayerCallback {
        // The payload parameter is nullable; !! makes a null payload fail the test.
        override fun FirePlaybackEvent(payload: PlaybackPayload?) {
            sent += payload!!
        }
    }
    private val params = object : PlayerParameters {
        override val videoId = "video-42"
        override fun observeVideoId(): Observable<String> = Observable.just("video-42")
    }
    private val item = MediaItem2(
        id = "video-42",
        playbackId = "pb-1",
        metadata = MediaItem2.Metadata(MediaItem2.StartPosition(90_500), MediaSource.Live, NextTrigger.CONTINUOUS),
    )

    @Before
    fun setUp() = RxJavaPlugins.setComputationSchedulerHandler { scheduler }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun tracker() = PlaybackTracker.factory.create(item, eventStream, params)

    @Test
    fun playbackLifecycleIsSentToTheEventStream() {
        val tracker = tracker()
        tracker.firePlay()
        // Ten seconds on the test clock are expected to yield exactly two PROGRESS payloads.
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS)
        tracker.firePauseStart()
        // Playing after a pause is expected to give PAUSE_STOP and then RESUME, not a second
        // START.
        tracker.firePlay()
        tracker.fireComplete()
        // Stopping after Complete is expected to send STREAM_COMPLETE rather than STOP.
        tracker.fireStop()

        assertEquals(
            listOf(START, PROGRESS, PROGRESS, PAUSE_START, PAUSE_STOP, RESUME, COMPLETE, STREAM_COMPLETE),
            sent.map { it.action },
        )
        val start = sent.first()
        assertEquals("video-42", start.videoId)
        assertEquals("pb-1", start.playbackId)
        assertEquals(StreamType.LIVE, start.streamType)
        assertEquals(PlaybackType.CONTINUOUS, start.playbackType)
        // The 90_500 ms start position is reported as 90.5 seconds.
        assertEquals(90.5, start.contentPosition, 0.0)
        // sent[3] is PAUSE_START; its timer must show the 10 s the clock advanced, within 1 ms.
        assertTrue(sent[3].playbackTimer in 10_000L..10_001L)
    }

    @Test
    fun seeksAndBufferingCountOnlyAfterStartAndStopWithoutCompleteIsStop() {
        val tracker = tracker()
        tracker.fireBufferStart()
        tracker.onSeek(1_000, 1_000)
        // Buffering and seeking before firePlay send nothing at all.
        assertEquals(emptyList<PlaybackPayload>(), sent)

        tracker.firePlay()
        // Clearing sent drops START, so the list holds only what follows it.
        sent.clear()
        tracker.onSeek(5_000, 5_000)
        // This second seek sends nothing of its own. Its 42_000 is what SEEK_STOP reports as 42.0
        // seconds, while the first seek's 5_000 becomes SEEK_START's 5.0.
        tracker.onSeek(6_000, 42_000)
        tracker.fireSeekStop()
        // Stopping without a prior Complete is sent as plain STOP.
        tracker.fireStop()

        assertEquals(listOf(PAUSE_START, SEEK_START, SEEK_STOP, STOP), sent.map { it.action })
        assertEquals(5.0, sent[1].contentPosition, 0.0)
        assertEquals(42.0, sent[2].contentPosition, 0.0)
    }

    @Test
    fun aDisposedTrackerStopsItsPlaybackTimer() {
        val tracker = tracker()
        tracker.firePlay()
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        // After dispose the timer stops counting, so the second advance leaves the STOP payload's
        // timer at about 1_000 ms.
        tracker.dispose()
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        tracker.fireStop()

        assertTrue(sent.last().playbackTimer in 1_000L..1_001L)
    }
}
