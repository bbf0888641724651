/*
 * Feeds playback and ad events straight into a CoreModule wired to a Permutive bridge and checks
 * what the Permutive session records. The session takes its duration from the timeline. Event
 * names and properties are mapped from the core's events, with positions converted from
 * milliseconds to seconds. Nothing is recorded where the site needs missing consent or where ad
 * tracking is limited. The last test checks that create builds the Permutive integration for the
 * UK site and returns null for APAC.
 */
package com.veltavo.adtech.permutive

import com.permutive.android.EventProperties
import com.permutive.android.Permutive
import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.PlaybackPosition
import com.veltavo.adtech.common.models.Platform
import com.veltavo.adtech.common.models.SiteId
import com.veltavo.adtech.core.models.PlaybackInitiator
import com.veltavo.adtech.core.models.PrivacySettings
import com.veltavo.adtech.core.models.SessionMetadata
import com.veltavo.adtech.core.models.StreamType
import com.veltavo.adtech.core.models.ads.Ad
import com.veltavo.adtech.core.modules.CoreModule
import com.veltavo.adtech.core.modules.UserTrackingUseCase
import com.veltavo.adtech.core.modules.events.AdEvent
import com.veltavo.adtech.core.modules.events.PlaybackEvent
import com.veltavo.adtech.core.modules.events.PlaybackTimeline
import com.veltavo.adtech.permutive.adapter.PermutiveAdapter
import com.veltavo.adtech.permutive.module.UserTrackingModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PermutiveTrackingTest {

    private val context = RuntimeEnvironment.getApplication()
    private val permutive = Permutive(context, UUID.randomUUID(), UUID.randomUUID())

    /**
     * Builds a new core on each call, started with the given privacy settings. All cores share one
     * Permutive object, so its session list collects across every call within a test.
     */
    private fun core(siteId: SiteId, privacy: PrivacySettings): CoreModule {
        val bridge = UserTrackingModule.UserTrackingBridge(
            PermutiveAdapter(permutive),
            UserTrackingUseCase(Platform.ANDROID_MOBILE, siteId),
        )
        return CoreModule(listOf(bridge)).also { it.start(SessionMetadata(privacy)) }
    }

    /**
     * The positions are 30 000 ms and 45 000 ms, with a 20-minute duration and a zero-second
     * duration. The 20 minutes become the session's durationMs of 1 200 000.
     */
    private val timeline = PlaybackTimeline(
        PlaybackPosition(30_000), PlaybackPosition(45_000),
        Duration(20, TimeUnit.MINUTES), Duration(0, TimeUnit.SECONDS),
    )

    private fun playback(type: PlaybackEvent.Type) =
        PlaybackEvent(type, PlaybackInitiator.USER_INITIATED, "session-1", "video-7", StreamType.VOD, null, timeline)

    /**
     * A linear ad lasting 15 s. Its metadata value "Brand" shows up below as the advertiser
     * property.
     */
    private val ad = Ad("ad-1", "Spot", 1, Ad.Type.LINEAR, Duration(15, TimeUnit.SECONDS), Ad.Metadata("a1", "fw", "c1", "Brand", "camp"))

    @Test
    fun playbackAndAdEventsReachPermutiveSession() {
        val core = core(SiteId.UK, PrivacySettings(hasTrackingConsent = true))

        core.onEvent(playback(PlaybackEvent.Type.STARTED))
        core.onEvent(AdEvent(AdEvent.Type.STARTED, PlaybackInitiator.USER_INITIATED, "session-1", "video-7", StreamType.VOD, null, timeline, ad, 0, 1))
        // Sent after the ad started, this PROGRESS event is recorded as AdProgress and carries the
        // ad's properties.
        core.onEvent(playback(PlaybackEvent.Type.PROGRESS))
        // release stops the Permutive session, which isStopped confirms below.
        core.release()

        val session = permutive.sessions.single()
        // 20 min × 60 s × 1000 ms = 1 200 000 ms.
        assertEquals(20 * 60 * 1000L, session.durationMs)
        assertTrue(session.isStopped)
        assertEquals(listOf("VideoStart", "AdStart", "AdProgress"), session.events.map { it.first })
        val start = session.events[0].second.values
        assertEquals("video-7", start["contentId"])
        assertEquals("user", start["source"])
        // Positions are sent in seconds as floats, so 30 000 ms becomes 30.0, nested under the
        // start event's time properties.
        assertEquals(30.0f, (start["time"] as EventProperties).values["position"])
        val progress = session.events[2].second.values
        assertEquals(15.0f, progress["position"])
        assertEquals("Brand", (progress["ad"] as EventProperties).values["advertiser"])
    }

    @Test
    fun nothingIsTrackedWithoutConsentWhereTheSiteRequiresIt() {
        // UK without consent records nothing.
        core(SiteId.UK, PrivacySettings(hasTrackingConsent = false)).onEvent(playback(PlaybackEvent.Type.STARTED))
        assertTrue(permutive.sessions.isEmpty())

        // APAC without consent still records nothing when ad tracking is limited.
        core(SiteId.APAC, PrivacySettings(hasTrackingConsent = false, isAdTrackingLimited = true))
            .onEvent(playback(PlaybackEvent.Type.STARTED))
        assertTrue(permutive.sessions.isEmpty())

        // APAC without consent and without the limit opens a session. So the site's rule decides,
        // not the consent flag alone.
        core(SiteId.APAC, PrivacySettings(hasTrackingConsent = false)).onEvent(playback(PlaybackEvent.Type.STARTED))
        // One session in total shows the two earlier cores added none.
        assertEquals(1, permutive.sessions.size)
    }

    @Test
    fun permutiveIsWiredOnlyForTheUkSite() {
        val config = PermutiveConfig(UUID.randomUUID().toString(), UUID.randomUUID().toString())
        val useCase = UserTrackingUseCase(Platform.ANDROID_MOBILE, SiteId.APAC)
        // The same APAC use case is passed to both calls, so only the siteId argument decides
        // whether an integration is built.
        assertNull(create(config, SiteId.APAC, context, useCase))
        // For UK, create returns the integration, whose segment source starts with no segment ids.
        assertTrue(create(config, SiteId.UK, context, useCase)!!.segmentSource.segmentIds.isEmpty())
    }
}
