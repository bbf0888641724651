/*
 * Exercises casting end to end on the app's Koin graph against a backend. Before each test
 * CastDeviceStandIn is plugged in while ShadowPlayServices reports Play services present.
 * castingSession() resolves video-1 through the playlist, hands the controller its cast request,
 * starts casting, and waits until the device has loaded something. The tests then check what the
 * device receives: the item and its metadata, playback commands, captions, and the play next and
 * skip messages. They also check how a device failure and ad breaks come back into the player, the
 * no-op controller used without Play services, and the cast dialog.
 */
package com.veltavo.cast

import androidx.activity.ComponentActivity
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.player.cast.data.CastContentData
import com.veltavo.player.cast.dialog.CastDialogHelper
import com.veltavo.player.cast.data.CastMediaRequest
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.playlist.Playlist
import com.veltavo.playlist.PlaylistPlayer
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.stubs.cast.CastDeviceStandIn
import com.veltavo.captions.CaptionTrackSelection
import com.veltavo.cast.playnext.CastPlayNextController
import com.veltavo.cast.skipsection.CastSkipSectionSender
import com.veltavo.skipsection.SkipSectionController
import com.veltavo.tracks.TrackEvents
import com.veltavo.videoplayer.common.core.NextTrigger
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.veltavo.videoplayer.common.utils.PlayerErrorType
import com.veltavo.player.cast.ads.CastAdBreak
import com.veltavo.videoplayer.VideoPlayerFacade
import com.veltavo.videoplayer.common.ads.AdBreak
import com.veltavo.videoplayer.common.plugin.ads.AdPluginModels
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Cast job: with a cast device on the network, a player session's cast controller plays the session's video there. */
@Config(shadows = [ShadowPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class CastFromTheStartTest : AppOnBackendTest() {
    private val device = CastDeviceStandIn("Living room TV")
    /**
     * Set only by castingSession, so a test that uses it must call castingSession first.
     */
    private lateinit var playlist: Playlist

    @Before
    fun plugInTheDevice() {
        // Play services are reported present for every test, unless a test turns them off as the
        // no-Play-services test does.
        ShadowPlayServices.present = true
        device.plugIn(RuntimeEnvironment.getApplication())
    }

    @After
    fun unplugTheDevice() {
        // Teardown releases the player, unplugs the device and resets the Play services flag. The
        // flag lives on the shadow class, not on a test instance, so the next test would otherwise
        // inherit it.
        koin.get<ExoPlayerWrapper>().release()
        device.unplug()
        ShadowPlayServices.present = false
    }

    /** The app's player facade plays the backend's video-1; its session's cast controller is handed the item, as the player does. */
    private fun castingSession(): CastController {
        openRealm()
        val facade = koin.get<VideoPlayerFacade>()
        playlist = facade.playlist.apply {
            setMediaProvider(koin.get<ContentResolver>())
            // The playlist holds video-1 and video-2, so the play-next test has a second item to
            // move to.
            addAllItems(listOf(MediaItem2(id = "video-1"), MediaItem2(id = "video-2")), -1)
        }
        val session = koin.getScope("playerSession")
        // Subscribed before playback, so the resolved content is recorded; awaitMain below waits
        // for it.
        val resolved = session.get<PlaylistPlayer>().observeContent().test()
        val cast = session.get<CastController>()
        // The cast request is built from the playlist's current item at position 0 and handed to
        // the facade before playItemAt.
        facade.loadMedia(CastMediaRequest(CastRequestMapper.toCastRequest(playlist.getCurrentItem(), 0)))
        playlist.playItemAt(0, PlaybackTrigger.USER)
        awaitMain { resolved.valueCount() > 0 }

        cast.startCasting()
        // Returns only once the device has loaded an item, so every caller starts with the device
        // playing.
        awaitMain { device.loaded != null }
        return cast
    }

    @Test
    fun `starting a cast session loads the session's video on the device`() {
        val cast = castingSession()

        // With Play services present, the session scope gives CastPlayerController.
        assertTrue(cast is CastPlayerController)
        assertEquals("video-1", device.loaded!!.contentId)
        // The item's title and duration are the backend's video's.
        assertEquals("The Delta", device.loaded!!.contentTitle)
        // 1 500 000 ms is the backend video's 25 minutes.
        assertEquals(1_500_000L, device.loaded!!.castMetadata.durationMs)
        assertEquals(CastContentData.ContentType.OnDemand, device.loaded!!.contentType)
        assertTrue(cast.isConnected())
        assertTrue(cast.isCastPlaying())
        assertEquals(mapOf("preferredTextLanguage" to "", "preferredAudioTrack" to ""), device.customData)
    }

    @Test
    fun `without Play services the player session keeps the controller that casts nothing`() {
        // Turned off before openRealm and before any session lookup.
        ShadowPlayServices.present = false
        openRealm()
        val facade = koin.get<VideoPlayerFacade>()
        facade.startCasting()

        val session = koin.getScope("playerSession")
        // Without Play services the scope gives NoOpCastController and EmptyCastStateStore.
        // startCasting then connects neither the facade nor the device.
        assertTrue(session.get<CastController>() is NoOpCastController)
        assertTrue(session.get<CastEventObserver>() is EmptyCastStateStore)
        assertFalse(facade.isConnected())
        assertFalse(device.isConnected())
    }

    @Test
    fun `pause, seek and play reach the device and its position comes back`() {
        val cast = castingSession()
        // Pause and resume go straight through CastInteractor, while the seek goes through the
        // controller; both reach the device.
        val commands = koin.get<CastInteractor>()

        commands.pause()
        assertFalse(cast.isCastPlaying())
        cast.seekCastTo(90_000)
        // The seek is applied asynchronously, so the test waits for the controller's position to
        // read 90 000 ms (90 s) before resuming.
        awaitMain { cast.position == 90_000L }
        commands.resume()

        assertEquals(90_000L, device.positionMs)
        assertTrue(cast.isCastPlaying())
    }

    @Test
    fun `a failure on the device becomes the player's unrecoverable error`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The handler listens only while its lifecycle is started, so it is attached to an
        // activity that setup() has already moved through its start.
        koin.get<CastErrorHandler>().attach(activity.lifecycle)
        castingSession()

        device.failPlayback()

        // The handler publishes on the StateObservable registered under the PlayerState type
        // qualifier.
        val state = koin.get<StateObservable<PlayerState>>(TypeQualifier(PlayerState::class)).current() as PlayerState.Error
        assertEquals(PlayerErrorType.Cast.RemotePlayerError, state.error)
    }

    @Test
    fun `captions chosen while casting are shown on the device`() {
        castingSession()
        val captions = koin.getScope("playerSession").get<CaptionTrackSelection>()

        // Enabling the "fr" caption sends its language to the device; disabling it clears the
        // device's caption language to null.
        captions.setTrack(TrackEvents.Caption("fr", "fr"), enabled = true, persist = true)
        assertEquals("fr", device.captionLanguage)
        captions.setTrack(TrackEvents.Caption("fr", "fr"), enabled = false, persist = true)
        assertEquals(null, device.captionLanguage)
    }

    @Test
    fun `the playlist's next item plays on the device, with the play next and skip messages`() {
        castingSession()

        // playNext moves the playlist, but the device loads video-2 only after the controller
        // receives the new current item's request.
        playlist.playNext(PlaybackTrigger.USER, NextTrigger.USER)
        // As for the first item, the player hands the controller each item it plays.
        koin.get<VideoPlayerFacade>().loadMedia(CastMediaRequest(CastRequestMapper.toCastRequest(playlist.getCurrentItem(), 0)))
        awaitMain { device.loaded?.contentId == "video-2" }
        koin.get<CastPlayNextController>().sendFirstMessage()
        koin.get<CastSkipSectionSender>().sendSkipType(SkipSectionController.SkipType.SKIP_INTRO)

        // takeLast(2) picks the two messages sent by the calls above, in order. Each message is
        // JSON whose type field names it.
        assertEquals(listOf("PLAY_NEXT", "SKIP_SECTION"), device.messages.takeLast(2).map { org.json.JSONObject(it.message).getString("type") })
    }

    @Test
    fun `an ad break on the device reaches the player facade's ad streams`() {
        openRealm()
        val facade = koin.get<VideoPlayerFacade>()
        // The facade gets a set-up activity's lifecycle, and its ad streams are subscribed before
        // casting starts so that no event is missed.
        facade.bindLifecycle(Robolectric.buildActivity(ComponentActivity::class.java).setup().get().lifecycle)
        val adBreaks = facade.getAdsListObservable()!!.test()
        val adEvents = facade.getAdEventObservable().test()
        facade.startCasting()
        awaitMain { facade.isConnected() }

        device.startAdBreak(listOf(CastAdBreak("break-1", 0, 30_000, 2)))
        // The device reports its status again while the ad plays: the break started once.
        device.startAdBreak(listOf(CastAdBreak("break-1", 0, 30_000, 2)))
        device.endAdBreak()

        // The ads list carries the device's break values unchanged.
        assertEquals(listOf(AdBreak("break-1", 0, 30_000, 2)), adBreaks.values().last())
        // Both events carry an Info with adCount 1 and zero start and duration, not the break's
        // two ads and 30 000 ms.
        val info = AdPluginModels.AdPlayback.Info(1, 0L, 0L)
        assertEquals(listOf(AdsPluginEvent.AdBreakStarted(info), AdsPluginEvent.AdBreakEnded(info)), adEvents.values())
    }

    @Test
    fun `showing the cast dialog keeps the chooser the activity holds on screen`() {
        val activity = themedScreen()
        val chooser = MediaRouteChooserDialogFragment()
        chooser.show(activity.supportFragmentManager, "chooser")
        activity.supportFragmentManager.executePendingTransactions()

        // showDialog is called while a chooser is already showing, and the chooser must still be
        // added and showing afterwards.
        CastDialogHelper().showDialog(activity)
        activity.supportFragmentManager.executePendingTransactions()

        assertTrue(chooser.isAdded && chooser.dialog!!.isShowing)
    }
}
