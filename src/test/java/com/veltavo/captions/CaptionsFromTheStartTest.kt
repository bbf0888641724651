/*
 * Opens the app's data, plays video-1 through the facade's playlist with the ContentResolver as
 * media provider, and waits until the player is Ready and has listed the captions. The caption is
 * then switched off and on through the playerSession scope's CaptionTrackSelection. Each switch is
 * checked on ExoPlayer's current tracks, and the final state is checked in CaptionManager.
 */
package com.veltavo.captions

import com.google.android.exoplayer2.C
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.plus.di.AppOnServedStreamsTest
import com.veltavo.plus.di.awaitPlayer
import com.veltavo.tracks.TrackEvents
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.VideoPlayerFacade
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.providers.ContentResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.qualifier.TypeQualifier

/** Play job, captions: the player session's caption selection lists the playing video's captions and switches them on ExoPlayer. */
class CaptionsFromTheStartTest : AppOnServedStreamsTest() {
    @After
    fun stopThePlayer() {
        // Releases the shared ExoPlayerWrapper after each test, so playback does not run on into
        // the next one.
        koin.get<ExoPlayerWrapper>().release()
    }

    @Test
    fun `the playing video's caption track is switched off and on`() {
        openRealm()
        val player = koin.get<ExoPlayerWrapper>()
        // Subscribed before playback starts, so the Ready state is recorded.
        val states = koin.get<StateObservable<PlayerState>>(TypeQualifier(PlayerState::class)).observe().test()
        koin.get<VideoPlayerFacade>().playlist.apply {
            setMediaProvider(koin.get<ContentResolver>())
            addItem(MediaItem2(id = "video-1"), -1)
        }.playItemAt(0, PlaybackTrigger.USER)
        val captions = koin.getScope("playerSession").get<CaptionTrackSelection>()
        val tracks = captions.availableTracksObservable().test()
        // Switching needs both the caption list and a Ready player, so the test waits for both.
        awaitPlayer { tracks.valueCount() > 0 && states.values().any { it is PlayerState.Ready } }
        val caption = tracks.values().last().single()
        // The video has exactly one caption track, with id "0" and no language.
        assertEquals(TrackEvents.Caption("0", null), caption)

        captions.setTrack(caption, enabled = false, persist = false)
        // The change reaches ExoPlayer asynchronously, so awaitPlayer polls its current tracks
        // until text is no longer selected.
        awaitPlayer { !player.player.currentTracks.isTypeSelected(C.TRACK_TYPE_TEXT) }
        captions.setTrack(caption, enabled = true, persist = false)
        awaitPlayer { player.player.currentTracks.isTypeSelected(C.TRACK_TYPE_TEXT) }
        // Even with persist = false, CaptionManager reports captions as enabled after the last
        // setTrack.
        assertEquals(true, koin.get<com.veltavo.utils.CaptionManager>().areCaptionsEnabled())
    }
}
