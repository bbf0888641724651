package com.veltavo.plus.downloads.downloader

import android.content.Context
import android.os.Build
import com.veltavo.luna.features.LoginFeature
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
}
