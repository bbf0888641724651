package com.veltavo.plus.downloads.downloader

import android.content.Context
import android.os.Build
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.common.profile.domain.usecases.UpdateProfileUseCase
import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore
import com.veltavo.plus.compositions.cards.presentation.models.episode.DeletableEpisodeCardState
import com.veltavo.plus.compositions.headers.presentation.models.profile.ProfileHeaderState
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.data.local.config.models.PlayerGpsConfig
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.downloads.downloader.data.DownloadProgressSource
import com.veltavo.plus.downloads.downloader.data.DownloadStore
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerProvider
import com.veltavo.plus.downloads.downloader.data.models.DownloadAsset
import com.veltavo.plus.downloads.downloader.data.models.DownloadAssetModel
import com.veltavo.plus.downloads.downloader.data.models.DownloadParamsModel
import com.veltavo.plus.downloads.downloader.data.models.DownloadQuery
import com.veltavo.plus.downloads.downloader.data.models.DownloadStateModel
import com.veltavo.plus.downloads.downloader.domain.models.DownloadRequestParams
import com.veltavo.plus.downloads.downloader.domain.usecases.RemoveDownloadUseCase
import com.veltavo.plus.downloads.home.presentation.models.HomeItem
import com.veltavo.plus.downloads.home.presentation.models.HomeState
import com.veltavo.plus.downloads.home.presentation.viewmodels.DownloadHomeViewModel
import com.veltavo.plus.downloads.videos.presentation.viewmodels.DownloadsVideosViewModel
import com.veltavo.player.downloadmanager.download.infrastructure.errors.DrmException
import com.veltavo.player.downloadmanager.eventbus.domain.models.ContentDownloadEvent
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsEligibilityMediator
import com.veltavo.plus.downloads.presentation.infrastructure.DownloadInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment

/**
 * A download of the started app, for a signed-in user whose download manager the app has brought
 * up, against the backend stand-in (its playback resources, DASH stream and licence server).
 */
class DownloadOnBackendTest : AppOnBackendTest() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun pointDownloadsAtTheBackend() {
        // The playback resources server of downloads is a setting: this machine's stand-in.
        loadKoinModules(module { factory<ConfigProvider> { ConfigProvider { PlayerGpsConfig(backend.baseUrl(), Build.VERSION.RELEASE, false) } } })
    }

    @After
    fun tearDown() {
        scope.cancel()
        runBlocking { koin.get<DownloadManagerProvider>().shutdown() }
    }

    private fun signInWithDownloads() {
        val app = RuntimeEnvironment.getApplication()
        openRealm()
        koin.get<LoginFeature>().loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
        // Robolectric has no DRM: the device's Widevine check is taken as passed.
        app.getSharedPreferences(DownloadsEligibilityMediator.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean("downloads_eligible", true).commit()
        koin.get<DownloadInitializer>().initialize(app)
        awaitMain { (koin.get<DownloadManagerProvider>().getInitialisedState() as kotlinx.coroutines.flow.StateFlow<Boolean>).value }
    }

    private fun download(videoId: String, profileId: String) = scope.launch {
        koin.get<DownloadProgressSource>()
            .observeProgress(DownloadParamsModel(videoId, profileId, DownloadAsset(videoId)))
            .catch { }
            .collect()
    }

    private fun stored(videoId: String, profileId: String): DownloadAssetModel? = runBlocking {
        koin.get<DownloadStore>().observeDownload(DownloadQuery("user-1", profileId, videoId)).first().getOrNull()
    }

    @Test
    fun aDownloadResolvesItsStreamAndStopsAtTheLicence() {
        signInWithDownloads()
        val events = java.util.concurrent.CopyOnWriteArrayList<ContentDownloadEvent>()
        val errors = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        val provider = koin.get<DownloadManagerProvider>()
        scope.launch { provider.getEventBus().events.collect { events += it } }
        scope.launch { provider.getErrorBus().errors.collect { errors += it.throwable } }
        Thread.sleep(200)
        download("video-1", "profile-1")

        // The stand-in's playback resources give the DASH stream; its manifest loads and the download is
        // prepared; the Widevine licence is then not had (Robolectric has no MediaDrm; the stand-in's licence
        // server refuses), so the download is stored as failed with the DRM session's error.
        awaitMain { stored("video-1", "profile-1")?.downloadMetadata?.downloadState is DownloadStateModel.Failed }
        assertTrue(events.toString(), events.any { it is ContentDownloadEvent.Initiated && it.contentId == "video-1" })
        assertTrue(errors.toString(), errors.any { it is DrmException.DrmSessionError })
    }

    /** The downloads home's list: profile headers and the cards' video ids, in order. */
    private fun homeList(home: DownloadHomeViewModel): List<String> = runBlocking {
        val state = (home.observeState().first() as? HomeItem.Content)?.state as? HomeState.Content
        state?.items.orEmpty().mapNotNull {
            when (it) {
                is ProfileHeaderState -> it.id
                is DeletableEpisodeCardState -> it.episodeCardState.videoId
                else -> null
            }
        }
    }

    @Test
    fun theDownloadsHomeListsTheProfilesDownloadsNewestFirstAndDropsADeletedOne() {
        signInWithDownloads()
        // The signed-in user's profile is selected the app's way (the who's-watching screen's and the account
        // menu's switch); on a first launch that copies the SDK's profiles into the downloads' profile store.
        // A first launch (the launch store's first-launch flag, seeded by its first reader: here true), which
        // is when ProfileMediator asks for the sync; the mediator's own read seeds it false.
        runBlocking { koin.get<LaunchDataStore>().observeFirstLaunch(true) }
        val selected = koin.get<LunaSdk>().profileFeature.getSelectedProfile().blockingGet().id
        runBlocking { koin.get<UpdateProfileUseCase>().updateProfile(selected, null).getOrThrow() }
        download("video-1", "profile-1")
        awaitMain { stored("video-1", "profile-1")?.downloadMetadata?.downloadState is DownloadStateModel.Failed }
        download("video-2", "profile-1")
        awaitMain { stored("video-2", "profile-1")?.downloadMetadata?.downloadState is DownloadStateModel.Failed }
        // The offline player's position report for video-2 makes it the profile's newest.
        runBlocking { koin.get<RemoveDownloadUseCase>().execute(DownloadRequestParams("video-2", 60_000)).getOrThrow() }

        val home = koin.get<DownloadHomeViewModel>(
            Class.forName("com.veltavo.plus.downloads.home.presentation.viewmodels.DownloadsHomeViewModel").kotlin
        )
        awaitMain { homeList(home).size == 3 }
        assertEquals(listOf("profile-1", "video-2", "video-1"), homeList(home))

        // Deleting from the downloads screen (its confirmed delete) takes the download off the home.
        koin.get<DownloadsVideosViewModel>().onDeleteConfirmed("video-1", "video-1", "video-1")
        awaitMain { homeList(home) == listOf("profile-1", "video-2") }
        assertEquals(null, stored("video-1", "profile-1"))
    }
}
