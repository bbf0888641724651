/*
 * Exercises the download manager's persistence over its Room database, as wired by its own Koin
 * modules: each test gets a new Koin application holding the database, error bus, config and asset
 * modules, and reaches the stores through it. The tests cover content saved and listed per owner,
 * download states with their reasons, licence renewal, event records with quartiles, licence
 * expiry on assets and stored download settings. After each test the database is closed and then
 * the container.
 */
package com.veltavo.player.downloadmanager

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.asset.infrastructure.database.di.AssetDatabaseModuleFactory
import com.veltavo.player.downloadmanager.asset.infrastructure.isDrmLicenseExpired
import com.veltavo.player.downloadmanager.asset.infrastructure.markExpired
import com.veltavo.player.downloadmanager.config.data.DownloadConfigDataSource
import com.veltavo.player.downloadmanager.config.data.mappers.ConfigMapper
import com.veltavo.player.downloadmanager.config.data.models.StoredConfig
import com.veltavo.player.downloadmanager.config.domain.models.VideoQuality
import com.veltavo.player.downloadmanager.config.infrastructure.database.di.DatabaseConfigModule
import com.veltavo.player.downloadmanager.domain.models.errors.DownloadError
import com.veltavo.player.downloadmanager.download.domain.models.DownloadMetadata
import com.veltavo.player.downloadmanager.download.domain.models.DownloadPausedReason
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState
import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense
import com.veltavo.player.downloadmanager.errorbus.di.createModule
import com.veltavo.player.downloadmanager.event.domain.models.DownloadEventData
import com.veltavo.player.downloadmanager.event.domain.models.QuartileData
import com.veltavo.player.downloadmanager.eventbus.repository.EventRepository
import com.veltavo.player.downloadmanager.infrastructure.database.DownloadsDb
import com.veltavo.player.downloadmanager.persistence.DownloadEventStore
import com.veltavo.player.downloadmanager.persistence.OfflineContentStore
import com.veltavo.player.downloadmanager.persistence.di.DatabaseModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The download store as the download manager's Koin modules wire it, over its Room database. */
@RunWith(RobolectricTestRunner::class)
class DownloadStoreTest {
    /**
     * Built with koinApplication rather than startKoin, so nothing goes into the global Koin
     * context and each test has its own definitions.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            // The asset module is generic over the content metadata type, String here, which is
            // why store() casts the star-projected store back to String.
            modules(
                listOf(DatabaseModule().databaseModule("test"), createModule(), DatabaseConfigModule().createModule()) +
                    AssetDatabaseModuleFactory<String>().createModule(null, String::class.java)
            )
        }.koin
    }

    @After
    fun tearDown() {
        // The Room database is closed first, while the container that owns it can still hand it
        // out.
        koin.get<DownloadsDb>().close()
        koin.close()
    }

    /**
     * Koin hands out the store under a star-projected type, so the cast to String metadata matches
     * the type argument the asset module was created with.
     */
    @Suppress("UNCHECKED_CAST")
    private fun store() = koin.get<OfflineContentStore<*>>() as OfflineContentStore<String>

    /**
     * Builds an Asset from a content id, owner, state and optional licence; the metadata and
     * download ids follow the content id, so c1 gives meta-c1 and dl-c1.
     */
    private fun asset(contentId: String, owner: String, state: DownloadState, licence: DrmLicense = DrmLicense.NONE) =
        Asset(contentId, owner, DownloadMetadata(40, licence, state, 1000L, 400L, "", "better"), "meta-$contentId", "dl-$contentId")

    @Test
    fun downloadIsStoredListedPerProfileAndDeleted() = runBlocking {
        val store = store()
        // The manifest URL is passed apart from the asset and is read back later as
        // downloadMetadata.manifestUrl.
        store.saveContent(asset("c1", "p1", DownloadState.Downloading), "https://127.0.0.1/c1.mpd").getOrThrow()
        store.saveContent(asset("c2", "p2", DownloadState.Pending), "https://127.0.0.1/c2.mpd").getOrThrow()

        // Listing by owner p1 returns only c1, while a null owner lists content of both owners, so
        // 2 items.
        val p1 = store.getContents("p1").getOrThrow()
        assertEquals(listOf("c1"), p1.map { it.contentId })
        assertEquals("meta-c1", p1.single().contentMetadata)
        assertEquals("https://127.0.0.1/c1.mpd", p1.single().downloadMetadata.manifestUrl)
        assertEquals(2, store.getContents(null).getOrThrow().size)

        store.removeContent("c1").getOrThrow()
        // A lookup of the removed id returns a failed Result rather than throwing.
        assertTrue(store.getContent("c1").isFailure)
        assertEquals(listOf("c2"), store.getContents(null).getOrThrow().map { it.contentId })
    }

    @Test
    fun stateReasonsSurviveStorageAndStateUpdates() = runBlocking {
        val store = store()
        // States that carry a reason, a paused cause or a failure message, must come back from
        // storage with the reason intact.
        store.saveContent(asset("c1", "p1", DownloadState.Paused(DownloadPausedReason.WAITING_FOR_WIFI)), "m").getOrThrow()
        store.saveContent(asset("c2", "p1", DownloadState.Failed("ENOSPC")), "m").getOrThrow()
        assertEquals(DownloadState.Paused(DownloadPausedReason.WAITING_FOR_WIFI), store.getContent("c1").getOrThrow().downloadMetadata.downloadState)
        assertEquals(DownloadState.Failed("ENOSPC"), store.getContent("c2").getOrThrow().downloadMetadata.downloadState)

        // updateState addresses the download by content id and changes only its state.
        store.updateState(DownloadState.Downloaded, "c1").getOrThrow()
        assertEquals(DownloadState.Downloaded, store.getContent("c1").getOrThrow().downloadMetadata.downloadState)
    }

    @Test
    fun renewedLicenceIsStoredAndMarksTheDownloadDownloaded() = runBlocking {
        val store = store()
        store.saveContent(asset("c1", "p1", DownloadState.Expired), "m").getOrThrow()
        val renewed = DrmLicense("https://127.0.0.1/licence", byteArrayOf(1, 2), 5_000L, 3600L, 7200L)
        // The licence write is a blocking DAO call, made off the main thread as the app does.
        withContext(Dispatchers.IO) { store.saveLicense("c1", renewed) }.getOrThrow()

        // Saving the licence also moves the download from Expired to Downloaded, and both are
        // checked on the metadata read back.
        val stored = store.getContent("c1").getOrThrow().downloadMetadata
        assertEquals(renewed, stored.drmLicense)
        assertEquals(DownloadState.Downloaded, stored.downloadState)
    }

    @Test
    fun aStartedDownloadsEventRecordKeepsItsQuartiles() = runBlocking(Dispatchers.IO) {
        // The whole test runs on the IO dispatcher, so the event store's database calls stay off
        // the main thread, like the licence write above.
        val events = koin.get<DownloadEventStore>()
        // Seeds a record for dl-c1 that the repository then clears before saving a quartile.
        events.saveEvent(DownloadEventData("dl-c1", true, false, QuartileData(0, 1_000L, 0L))).getOrThrow()
        // The progress use case marks the download started, then saves its first quartile.
        val repository = EventRepository(events)
        repository.clearEvents("dl-c1")
        repository.saveEvent("dl-c1", QuartileData(5, 2_000L, 50L))
        // After clearing and then saving, the repository reports data for dl-c1, and getEvent
        // returns the last quartile saved, 5 with 2000 and 50.
        assertTrue(repository.hasEventData("dl-c1"))
        assertEquals(QuartileData(5, 2_000L, 50L), repository.getEvent("dl-c1"))
    }

    @Test
    fun licenceExpiryRules() {
        // Expiry is judged against the current clock: a licence that ended one second ago counts
        // as expired, one ending a minute from now does not.
        val past = DrmLicense("u", byteArrayOf(1), System.currentTimeMillis() - 1000, 10, 10)
        val future = past.copy(licenseExpiryDateInUTC = System.currentTimeMillis() + 60_000)
        assertTrue(asset("c", "p", DownloadState.Downloaded, past).isDrmLicenseExpired())
        assertFalse(asset("c", "p", DownloadState.Downloaded, future).isDrmLicenseExpired())
        // A download without a licence never expires.
        assertFalse(asset("c", "p", DownloadState.Downloaded).isDrmLicenseExpired())

        // markExpired sets the state to Expired, and calling it again on an expired asset returns
        // that same instance, checked by identity.
        val expired = asset("c", "p", DownloadState.Downloaded, past).markExpired()
        assertEquals(DownloadState.Expired, expired.downloadMetadata.downloadState)
        assertSame(expired, expired.markExpired())
    }

    @Test
    fun downloadSettingsAreStoredAndMissingOnesFail() = runBlocking {
        val configs = koin.get<DownloadConfigDataSource>()
        // With no settings saved, getConfig fails with DownloadError.GenericError rather than
        // returning defaults.
        assertEquals(DownloadError.GenericError, configs.getConfig().exceptionOrNull())

        configs.saveConfig(StoredConfig("best", true)).getOrThrow()
        // The mapper turns the stored string best into VideoQuality.BEST and keeps the cellular
        // flag.
        val config = ConfigMapper().toDomain(configs.getConfig().getOrThrow())
        assertEquals(VideoQuality.BEST, config.videoQuality)
        assertTrue(config.isCellularDownloadEnabled)
        // An unknown stored quality falls back to the data saver.
        assertEquals(VideoQuality.DATASAVER, VideoQuality.fromValue("ultra"))
    }
}
