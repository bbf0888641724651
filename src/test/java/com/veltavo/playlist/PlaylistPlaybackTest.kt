/*
 * Drives Playlist over the ExoPlayerWrapper and the player state stream from the app's Koin player
 * module, with a ContentResolver defined in the test that records each requested id. The resolver
 * returns a file URL for each id, a 404 error for missing, and throws for offline. Each test
 * builds a playlist, starts an item, then idles the main looper so the resolution and the player's
 * preparation finish before the assertions on ExoPlayer and on the published states. Koin is
 * started globally for each test and stopped after it, with the player released.
 */
package com.veltavo.playlist

import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.android.exoplayer2.Player
import com.veltavo.di.playerModule
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.contentmodel.ContentItem
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.errors.PlayerError
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** The play job: a playlist item is resolved by the content resolver and prepared in ExoPlayer. */
@RunWith(RobolectricTestRunner::class)
class PlaylistPlaybackTest {
    private lateinit var koin: Koin
    /**
     * Ids passed to the resolver, in order; tests use it to show which items were resolved, or
     * that none were.
     */
    private val requested = mutableListOf<String?>()

    private val resolver = object : ContentResolver {
        override fun load(mediaItem: MediaItem2, id: String?): Single<ContentResolverResult> =
            Single.fromCallable {
                requested += mediaItem.id
                if (mediaItem.id == "offline") throw java.io.IOException("network down")
                if (mediaItem.id == "missing") {
                    ContentResolverResult.Error(status = 404, apiErrorCode = PlayerError.SourceError("not.found"))
                } else {
                    ContentResolverResult.Success(
                        ContentItem(id = mediaItem.id, url = "file:///videos/${mediaItem.id}.mp4", streamFormat = "progressive")
                    )
                }
            }
    }

    @Before
    fun setUp() {
        // Any work scheduled on Schedulers.io() runs synchronously on the calling thread, so
        // idle() only has the main looper left to drain.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(playerModule)
        }.koin
    }

    @After
    fun tearDown() {
        // The wrapper is released while Koin can still supply it, and RxJavaPlugins.reset removes
        // the scheduler hook before other test classes run.
        koin.get<ExoPlayerWrapper>().release()
        stopKoin()
        RxJavaPlugins.reset()
    }

    /**
     * Each playlist built here plays through the wrapper Koin supplies and resolves with the
     * recording resolver; items keep the order of the ids, so position 1 of a, b is b.
     */
    private fun newPlaylist(vararg ids: String) = Playlist(koin.get<ExoPlayerWrapper>()).apply {
        setMediaProvider(resolver)
        addAllItems(ids.map { MediaItem2(id = it) }, -1)
    }

    /**
     * The state stream is looked up with the PlayerState type qualifier; test() subscribes at this
     * point, before the item is played.
     */
    private fun states() = koin.get<StateObservable<PlayerState>>(TypeQualifier(PlayerState::class)).observe().test()

    @Test
    fun playingAnItemResolvesItAndPreparesExoPlayerWithItsStream() {
        val playlist = newPlaylist("a", "b")
        val states = states()

        playlist.playItemAt(1, PlaybackTrigger.USER)
        shadowOf(Looper.getMainLooper()).idle()

        // Only the item played is resolved; a, at position 0, is never requested.
        assertEquals(listOf<String?>("b"), requested)
        val player = koin.get<ExoPlayerWrapper>().player
        assertEquals(Uri.parse("file:///videos/b.mp4"), player.currentMediaItem?.localConfiguration?.uri)
        assertTrue(player.playWhenReady)
        // playWhenReady together with STATE_BUFFERING shows that the resolved stream was prepared
        // and told to play.
        assertEquals(Player.STATE_BUFFERING, player.playbackState)
        val loading = states.values().filterIsInstance<PlayerState.Loading>().single()
        assertEquals("b", loading.mediaItem?.id)
        assertTrue(states.values().contains(PlayerState.Buffering))
        assertEquals(1, playlist.getPlaylistPosition())
    }

    @Test
    fun aFailedResolutionPublishesAnErrorAndPreparesNothing() {
        val playlist = newPlaylist("missing")
        val states = states()

        playlist.playItemAt(0, PlaybackTrigger.USER)
        shadowOf(Looper.getMainLooper()).idle()

        val error = states.values().filterIsInstance<PlayerState.Error>().single()
        assertTrue(error.error is PlayerError.SourceError)
        // The error message carries the resolver's status as status [404].
        assertTrue(error.message!!.contains("status [404]"))
        // A failed resolution hands ExoPlayer no media item.
        assertNull(koin.get<ExoPlayerWrapper>().player.currentMediaItem)
    }

    @Test
    fun aResolutionThatFailsLeavesLaterItemsPlayable() {
        // Resolving offline throws inside the resolver, yet the next playItemAt must still resolve
        // and prepare a.
        val playlist = newPlaylist("offline", "a")

        playlist.playItemAt(0, PlaybackTrigger.USER)
        shadowOf(Looper.getMainLooper()).idle()
        playlist.playItemAt(1, PlaybackTrigger.USER)
        shadowOf(Looper.getMainLooper()).idle()

        val player = koin.get<ExoPlayerWrapper>().player
        assertEquals(Uri.parse("file:///videos/a.mp4"), player.currentMediaItem?.localConfiguration?.uri)
    }

    @Test
    fun anOutOfRangePositionIsIgnored() {
        val playlist = newPlaylist("a")

        // With a single item, playNext has no next position, so nothing is resolved and the
        // position stays 0.
        playlist.playNext(PlaybackTrigger.USER, com.veltavo.videoplayer.common.core.NextTrigger.AUTO)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(requested.isEmpty())
        assertEquals(0, playlist.getPlaylistPosition())
    }

    @Test
    fun aSecondPlaylistOnTheSessionPlaysItsItem() {
        newPlaylist("a")
        // The first playlist is built but never played, so only the second one's item is resolved.
        newPlaylist("b").playItemAt(0, PlaybackTrigger.USER)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<String?>("b"), requested)
    }

    @Test
    fun localPlaybackIsNotCasting() {
        // A playlist on the local ExoPlayer wrapper reports that it is not casting.
        assertFalse(newPlaylist("a").isCasting())
    }
}
