/*
 * Exercises the recovery use cases against a real ExoPlayerWrapper from playerModule. The player
 * is fed by a resolver that counts its loads and always points at a temp file that ExoPlayer
 * cannot play. Work scheduled on the io scheduler is switched to trampoline, so it runs on the
 * calling thread. Koin is started globally in setUp and stopped in tearDown after the player is
 * released, so each test gets a fresh container. The tests report errors through a
 * RecoveryErrorHandler and run the main looper before counting loads.
 */
package com.veltavo.errors.recovery

import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.veltavo.di.playerModule
import com.veltavo.errors.recovery.usecases.PlaybackRecoveryUseCase
import com.veltavo.errors.recovery.usecases.PlaylistRecoveryUseCase
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.playlist.Playlist
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.contentmodel.ContentItem
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaybackRecoveryTest {
    private lateinit var koin: Koin
    private var loads = 0
    private lateinit var stream: File

    private val resolver = object : ContentResolver {
        override fun load(mediaItem: MediaItem2, id: String?): Single<ContentResolverResult> =
            Single.fromCallable {
                // The load count is how the tests tell whether recovery went back to the resolver.
                loads++
                ContentResolverResult.Success(ContentItem(id = mediaItem.id, url = stream.toURI().toString(), streamFormat = "progressive"))
            }
    }

    @Before
    fun setUp() {
        // A stream file that holds no media: ExoPlayer fails on it each time it is prepared.
        stream = File.createTempFile("broken", ".mp4").apply { writeText("not a video") }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(playerModule)
        }.koin
    }

    @After
    fun tearDown() {
        // The player is released before stopKoin, while the wrapper can still be fetched from the
        // container.
        koin.get<ExoPlayerWrapper>().release()
        stopKoin()
        RxJavaPlugins.reset()
        stream.delete()
    }

    private fun playlistOf(id: String) = Playlist(koin.get<ExoPlayerWrapper>()).apply {
        setMediaProvider(resolver)
        addItem(MediaItem2(id = id), -1)
    }

    @Test
    fun playlistRecoveryReplaysTheItemAfterItsRetriesRunOut() {
        val playlist = playlistOf("a")
        val errors = RecoveryErrorHandler()
        val useCase = PlaylistRecoveryUseCase(
            playlist,
            koin.get(),
            koin.get(TypeQualifier(PlayerState::class)),
            errors,
            Handler(Looper.getMainLooper())
        )

        // Each of the first three errors is reported as handled, yet loads stays 0 after the
        // looper runs, so these retries do not re-resolve the item.
        repeat(3) { assertTrue(errors.handleError(IOException("segment $it"))) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, loads)

        // With the retries used up, the use case replays the item, and once the posted work runs
        // the resolver has been called exactly once.
        assertTrue(useCase.handleError(IOException("again")).isHandled)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, loads)
    }

    @Test
    fun anErrorNoUseCaseTakesIsLeftUnhandled() {
        val errors = RecoveryErrorHandler()
        // The use case is built only for its effect on errors; the instance itself is not kept.
        PlaybackRecoveryUseCase(
            koin.get(),
            koin.get(TypeQualifier(PlayerState::class)),
            errors,
            Handler(Looper.getMainLooper())
        )

        assertTrue(errors.handleError(IOException("first")))
        // The second error finds nothing that takes it, so handleError returns false.
        assertTrue(!errors.handleError(IOException("second")))
    }
}
