/*
 * Builds the progress plugin with a recording saver and a scripted player API, loads one mapped
 * item, then drives it with player events and a pause setup call. The test shares state with these
 * objects. position sets what the player API reports, saved records each save call in order, and
 * failNext makes the next save fail once. Rx schedulers are switched to trampoline first, so each
 * report lands in saved before the assertion.
 */
package com.veltavo.progress

import com.veltavo.plus.downloads.playback.presentation.infrastructure.controllers.mapper.PlaybackContentMapper
import com.veltavo.plus.downloads.playback.presentation.infrastructure.reporting.ProgressReportingPluginFactory
import com.veltavo.videoplayer.common.contentmodel.PlayerPosition
import com.veltavo.videoplayer.common.core.FullScreenMode
import com.veltavo.videoplayer.common.core.MediaSource
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.core.VideoSize
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.PluginListener
import com.veltavo.videoplayer.common.plugin.PluginPlayerApi
import com.veltavo.videoplayer.common.plugin.PluginSetup
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/**
 * Offline playback's progress reporting, as the downloads' playback module wires it: the plugin
 * built by ProgressReportingPluginFactory reports the playhead of the item PlaybackContentMapper
 * made, first while playing, then once more when the screen pauses; failed saves don't stop it.
 */
class ProgressPluginTest {
    private val saved = mutableListOf<Triple<Boolean, String, Long>>()
    private var position = 0L
    private var failNext = false

    /**
     * The call is recorded before the result is chosen, so a failed save still appears in saved.
     * failNext clears itself, so only one save fails.
     */
    private val saver = ProgressSaver { _: MediaSource, first: Boolean, id: String, pos: Long ->
        saved += Triple(first, id, pos)
        if (failNext) { failNext = false; Completable.error(IllegalStateException("offline")) } else Completable.complete()
    }

    /**
     * Both position calls read position when they are called or subscribed, so each report carries
     * the value the test set just before the event.
     */
    private val playerApi = object : PluginPlayerApi {
        override fun observeMediaPosition(initialDelayMillis: Long, intervalMillis: Long): Observable<PlayerPosition> =
            Observable.fromCallable { PlayerPosition(position, 60_000L) }
        override fun getPlaybackPosition(isPreroll: Boolean) = PlayerPosition(position, 60_000L)
        // These streams never emit, so view size and full-screen changes play no part here.
        override fun observePlayerViewSize(): Observable<VideoSize> = Observable.never()
        override fun observeFullScreenMode(): Observable<FullScreenMode> = Observable.never()
    }

    @Before
    fun setUp() {
        // Trampoline runs scheduled work on the calling thread, so the plugin's chains finish
        // within each call.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Resetting keeps the trampoline schedulers from carrying over into other tests.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun reportsPlayheadWhilePlayingAndOnceOnPause() {
        val plugin = ProgressReportingPluginFactory(saver).initialize().build()
        val item = PlaybackContentMapper().toContentModel(PlaybackContentMapper.AssetInfo("video-7", "download-1", 0L))
        plugin.load(item, AppMetadata())
        (plugin as PluginListener).onPlayerApiReady(playerApi)

        position = 0L
        plugin.onPlayerEvent(PlayerState.Paused)
        plugin.onPlayerEvent(PlayerState.Playing)
        assertEquals("nothing reported at position 0", emptyList<Triple<Boolean, String, Long>>(), saved)

        // The pause at 5_000 makes the first save (first = true), and that save fails. The play at
        // 9_000 and the pause setup at 12_000 still save, both with first = false.
        position = 5_000L
        failNext = true
        plugin.onPlayerEvent(PlayerState.Paused)
        position = 9_000L
        plugin.onPlayerEvent(PlayerState.Playing)
        position = 12_000L
        plugin.setup(PluginSetup.ON_PAUSE)

        assertEquals(
            listOf(Triple(true, "video-7", 5_000L), Triple(false, "video-7", 9_000L), Triple(false, "video-7", 12_000L)),
            saved
        )
    }
}
