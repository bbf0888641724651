package com.veltavo.plus.downloads.downloader

import com.veltavo.plus.di.AppOnBackendTest
import android.os.Looper
import com.veltavo.plus.downloads.downloader.data.DownloadProgressSource
import com.veltavo.plus.downloads.downloader.data.DownloadScheduler
import com.veltavo.plus.downloads.downloader.data.infrastructure.models.DownloadConfigParams
import com.veltavo.plus.downloads.downloader.data.infrastructure.models.DownloadInitConfigParams
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerProvider
import com.veltavo.plus.downloads.downloader.data.models.DownloadAsset
import com.veltavo.plus.downloads.downloader.data.models.DownloadParamsModel
import com.veltavo.plus.downloads.presentation.infrastructure.DownloadInitializer
import com.veltavo.plus.events.data.datasources.DownloadEventsDataSource
import com.veltavo.plus.events.data.models.DownloadEvent2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The downloads job that the route's DownloadInitializer starts, taken from the start's own Koin
 * graph: once the download manager is up, the events collector keeps each download's event record
 * in the app database (DiscoveryPlusDatabase's EventDao), where the events repository reads it back.
 */
class DownloadEventsStartTest : AppOnBackendTest() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() {
        scope.cancel()
        runBlocking { GlobalContext.get().get<DownloadManagerProvider>().shutdown() }
    }

    @Test
    fun downloadEventsAreKeptInTheAppDatabase() {
        val koin = GlobalContext.get()
        koin.get<DownloadInitializer>()
        val context = RuntimeEnvironment.getApplication()
        // Nothing listens on port 1 of this machine, so the download fails once it is queued.
        runBlocking {
            koin.get<DownloadManagerProvider>().initialize(
                DownloadConfigParams(
                    context,
                    "user-1",
                    DownloadInitConfigParams("http://127.0.0.1:1/", "14", "apac", "1.0", "realm", "key", "bid", "hth", false),
                )
            )
            koin.get<DownloadScheduler>().schedule(scope)
        }
        scope.launch {
            koin.get<DownloadProgressSource>()
                .observeProgress(DownloadParamsModel("video-1", "profile-1", DownloadAsset("video-1")))
                .catch { }
                .collect()
        }

        // The collector runs on the main thread: let its looper run until the record is stored.
        val events = koin.get<DownloadEventsDataSource>()
        var tracked: DownloadEvent2? = null
        val deadline = System.currentTimeMillis() + 30_000
        while (tracked == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            tracked = runBlocking { events.getTrackedEvent("video-1").getOrNull() }
            if (tracked == null) Thread.sleep(50)
        }
        assertNotNull(tracked)
        assertEquals("video-1", tracked!!.contentId)
    }
}
