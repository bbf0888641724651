package com.veltavo.adtech.integrations.luna

import com.permutive.android.Permutive
import com.veltavo.adtech.common.models.Platform
import com.veltavo.adtech.common.models.SiteId
import com.veltavo.adtech.core.models.PrivacySettings
import com.veltavo.adtech.core.modules.CoreModule
import com.veltavo.adtech.core.modules.UserTrackingUseCase
import com.veltavo.adtech.permutive.adapter.PermutiveAdapter
import com.veltavo.adtech.permutive.module.UserTrackingModule
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.plus.adtech.state.AdState
import com.veltavo.plus.adtech.state.SessionMetadataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/**
 * The ad integration's player plugin gives each played item a CoreModule and turns the player's
 * states into playback events that reach the ad modules (here Permutive, through its stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class AdTechPluginTest {

    private val context = RuntimeEnvironment.getApplication()
    private val permutive = Permutive(context, UUID.randomUUID(), UUID.randomUUID())
    private val store = SessionMetadataStore()
    private val bridge = UserTrackingModule.UserTrackingBridge(
        PermutiveAdapter(permutive),
        UserTrackingUseCase(Platform.ANDROID_MOBILE, SiteId.UK),
    )
    private val plugin = AdTechPlugin({ CoreModule(listOf(bridge)) }, { store.getState().value })

    private fun item(id: String) = MediaItem2(
        id = id,
        playbackId = "playback-$id",
        metadata = MediaItem2.Metadata(
            startPosition = MediaItem2.StartPosition(60_000),
            duration = MediaItem2.Duration(1_800_000),
        ),
    )

    private fun consent(given: Boolean) = runBlocking {
        store.dispatchAction(AdState.PrivacyChanged(PrivacySettings(hasTrackingConsent = given)))
    }

    @Test
    fun playerStatesOfAnItemBecomePlaybackEventsOfItsSession() {
        consent(true)
        plugin.load(item("video-1"), AppMetadata())
        listOf(
            PlayerState.Buffering, PlayerState.Playing, PlayerState.Paused, PlayerState.Paused,
            PlayerState.Playing, PlayerState.Ended,
        ).forEach(plugin::onPlayerEvent)

        val first = permutive.sessions.single()
        assertEquals(1_800_000L, first.durationMs)
        assertEquals(listOf("VideoStart", "VideoPause", "VideoResume", "VideoComplete"), first.events.map { it.first })
        assertEquals("video-1", first.events[0].second.values["contentId"])

        // The next item closes the first session and opens its own.
        plugin.load(item("video-2"), AppMetadata())
        plugin.onPlayerEvent(PlayerState.Playing)
        assertTrue(first.isStopped)
        assertEquals("video-2", permutive.sessions[1].events.single().second.values["contentId"])
    }

    @Test
    fun consentFromTheStoreIsReadWhenAnItemLoads() {
        // Nobody has consented before the publishers report it.
        plugin.load(item("video-1"), AppMetadata())
        plugin.onPlayerEvent(PlayerState.Playing)
        assertTrue(permutive.sessions.isEmpty())

        consent(true)
        plugin.load(item("video-2"), AppMetadata())
        plugin.onPlayerEvent(PlayerState.Playing)
        assertEquals("video-2", permutive.sessions.single().events.single().second.values["contentId"])
    }
}
