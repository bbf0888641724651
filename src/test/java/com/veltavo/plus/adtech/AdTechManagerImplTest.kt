package com.veltavo.plus.adtech

import com.veltavo.adtech.core.models.PrivacySettings
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.startLunaOnBackend
import com.veltavo.plus.adtech.publishers.AdPublisherData
import com.veltavo.plus.adtech.publishers.UserAdPublisher
import com.veltavo.plus.adtech.publishers.VideoAdPublisher
import com.veltavo.plus.adtech.state.SessionMetadataStore
import com.veltavo.plus.advertising.infrastructure.AdvertisingModelSource
import com.veltavo.plus.advertising.infrastructure.model.AdClientInfo
import com.veltavo.plus.analytics.services.AnalyticsService
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.common.profile.domain.usecases.AgeRestrictionUseCase
import com.veltavo.plus.common.profile.domain.usecases.ProfileIdFlowUseCase
import com.veltavo.plus.domain.usecases.GetLunaUserUseCase
import com.veltavo.plus.kotlin.coroutines.providers.dispatchersOn
import com.veltavo.stubs.backend.BackendStandIn
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Ads job: the ad publishers feed the SDK's video plugins and keep the ad integrations' session privacy up to date. */
@RunWith(RobolectricTestRunner::class)
class AdTechManagerImplTest {
    private lateinit var backend: BackendStandIn
    private lateinit var koin: Koin
    /**
     * BehaviorSubject replays its latest value, so the video publisher sees ad-1 with tracking
     * limited as soon as it subscribes.
     */
    private val advertisements = BehaviorSubject.createDefault(AdClientInfo("ad-1", isLimited = true))
    private val profileId = MutableStateFlow("profile-1")
    /**
     * The age-restriction stub reads this on every call, so reassigning it changes what later
     * lookups return.
     */
    private var ageRestricted = Result.success(false)

    @Before
    fun setUp() {
        backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
        koin = startLunaOnBackend(backend)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun registeredPublishersReachThePluginsAndTheSessionPrivacy() {
        val lunaSdk = koin.get<LunaSdk>()
        // Unconfined runs coroutines on the caller until they first suspend, so no test dispatcher
        // needs advancing; awaitMain still polls for results that arrive later.
        val dispatchers = dispatchersOn(Dispatchers.Unconfined)
        val store = SessionMetadataStore()
        val manager = AdTechManagerImpl(
            adTechStateProcessor = lunaSdk.videoPlugins,
            adTechPublishers = listOf(
                VideoAdPublisher(
                    lunaSdk,
                    object : AdvertisingModelSource { override fun observeAdvertisements() = advertisements },
                    object : AnalyticsService {
                        // The analytics service drops every event and emits no tracking errors.
                        override fun trackEvent(event: com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload, isOffline: Boolean) = Unit
                        override fun setConnectionType(connectionType: com.veltavo.android.events.payloads.ClientAttributes.ConnectionType) = Unit
                        override fun getTrackingErrors() = io.reactivex.Observable.empty<String>()
                    },
                    dispatchers,
                ),
                UserAdPublisher(
                    GetLunaUserUseCase(lunaSdk),
                    object : AgeRestrictionUseCase { override suspend fun isAgeRestricted() = ageRestricted },
                    lunaSdk.userFeature,
                    object : ProfileIdFlowUseCase { override fun invoke() = profileId },
                    dispatchers,
                ),
            ),
            dispatcherProvider = dispatchers,
            stateStore = store,
        )

        // The publishers start here and their results arrive asynchronously, so the wait polls for
        // the privacy flag and both metadata keys together.
        manager.register()
        awaitMain { store.getState().value.privacySettings.isAdTrackingLimited && lunaSdk.videoPlugins.appMetadata().data.keys.containsAll(listOf("adTechDevice", "adTechUser")) }

        // No consent is given, the limited ad client makes isAdTrackingLimited true, and the
        // successful false age lookup leaves the profile not child-directed.
        assertEquals(PrivacySettings(hasTrackingConsent = false, isAdTrackingLimited = true, isChildDirected = false), store.getState().value.privacySettings)
        val metadata = lunaSdk.videoPlugins.appMetadata().data
        assertEquals(AdPublisherData.Device("ad-1", true, lunaSdk.configFeature.locale), metadata["adTechDevice"])
        assertEquals("profile-1", (metadata["adTechUser"] as AdPublisherData.User).profileId)
        assertEquals(true, (metadata["adTechUser"] as AdPublisherData.User).isAnonymous)

        // A failed age lookup counts as a child's profile; the device stops limiting tracking.
        ageRestricted = Result.failure(IllegalStateException("no profile"))
        // All three inputs change together, and the wait below needs child-directed privacy,
        // unlimited tracking and the new profile id, so a partial update does not pass it.
        profileId.value = "profile-2"
        advertisements.onNext(AdClientInfo("ad-1", isLimited = false))
        awaitMain { store.getState().value.privacySettings.let { it.isChildDirected && !it.isAdTrackingLimited } && (lunaSdk.videoPlugins.appMetadata().data["adTechUser"] as AdPublisherData.User).profileId == "profile-2" }

        assertEquals(PrivacySettings(hasTrackingConsent = false, isAdTrackingLimited = false, isChildDirected = true), store.getState().value.privacySettings)
        // The whole user record is compared: profile-2, still anonymous, with its third field now
        // true and its last field null.
        assertEquals(AdPublisherData.User("profile-2", true, true, null), lunaSdk.videoPlugins.appMetadata().data["adTechUser"])
    }
}
