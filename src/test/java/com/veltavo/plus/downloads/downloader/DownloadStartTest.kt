/*
 * Runs a real download start on Robolectric against an isolated Koin graph and checks where the
 * failure shows up. The download data and image modules are combined with test bindings for
 * dispatchers, preferences and a do-nothing error reporter. The test first saves an active profile
 * and initialises the download manager provider. It then runs the progress flow in a child
 * coroutine while the main coroutine waits on the store for the asset to turn Failed. Only after
 * that does it read the summary and downloads-list use cases, whose data already holds the
 * failure.
 */
package com.veltavo.plus.downloads.downloader

import android.app.Application
import com.veltavo.luna.core.models.domain.LunaPreferences
import com.veltavo.luna.data.TokenHandler
import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.models.Profile
import com.veltavo.plus.downloads.downloader.domain.models.DownloadCancelReason
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.downloads.downloader.domain.usecases.GetDownloadsUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveDownloadSummaryUseCase
import com.veltavo.plus.downloads.downloader.data.DownloadProgressSource
import com.veltavo.plus.downloads.downloader.data.DownloadStore
import com.veltavo.plus.downloads.downloader.data.infrastructure.models.DownloadConfigParams
import com.veltavo.plus.downloads.downloader.data.infrastructure.models.DownloadInitConfigParams
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerProvider
import com.veltavo.plus.downloads.downloader.data.models.DownloadAsset
import com.veltavo.plus.downloads.downloader.data.models.DownloadParamsModel
import com.veltavo.plus.downloads.downloader.data.models.DownloadQuery
import com.veltavo.plus.downloads.downloader.data.models.DownloadStateModel
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatcherProvider
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.reporting.api.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.veltavo.plus.downloads.downloader.data.di.module as downloaderDataModule
import com.veltavo.plus.image.data.di.module as imageDataModule

/**
 * Starting a download goes from the app's download source through the download manager's engine
 * into its asset store, and the app's store reads the asset back; a failed download of the active
 * profile then reaches the failed-downloads summary that the start's error dialog observes, and the
 * downloads screen's list.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadStartTest {
    /**
     * The Robolectric application serves as both the Koin Android context and the source of the
     * shared preferences below.
     */
    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * koinApplication builds a graph owned by this test instance rather than a global one, so each
     * test starts with fresh singletons, and tearDown must close it.
     */
    private val koin = koinApplication {
        androidContext(context)
        modules(
            downloaderDataModule,
            imageDataModule,
            module {
                // This binds real dispatchers, so the download work runs on actual background
                // threads and the test has to wait for it with timeouts.
                single<DispatcherProvider> { CoroutineDispatcherProvider() }
                // Mode 0 is Context.MODE_PRIVATE, and the preferences file is named "luna".
                single { LunaPreferences(context.getSharedPreferences("luna", 0), TokenHandler()) }
                // Errors reported during the failed download are dropped, so the test sees the
                // failure only through the store and the use cases.
                single<ErrorReporter> {
                    object : ErrorReporter {
                        override fun logEvent(eventName: String, map: Map<String, Any>?) = Unit
                        override fun reportHandledException(th: Throwable, map: Map<String, Any>?) = Unit
                        override fun start() = Unit
                    }
                }
            },
        )
    }.koin

    /**
     * The provider is resolved when the test class is constructed, so the same instance is
     * initialised in the test and shut down in tearDown.
     */
    private val provider: DownloadManagerProvider = koin.get()

    @After
    fun tearDown() = runBlocking {
        // The provider is shut down before the graph is closed, so it stops while the singletons
        // it was built from still exist.
        provider.shutdown()
        koin.close()
    }

    @Test
    fun `a download whose stream cannot be resolved is stored as failed and summarised`() = runBlocking {
        // getOrThrow fails the test at once if saving the profile fails, instead of leaving later
        // waits to time out.
        koin.get<ProfileApi>().saveProfiles(listOf(Profile("user-1", "profile-1", isActive = true))).getOrThrow()
        // Nothing listens on port 1 of this machine, so resolving the stream fails at once.
        provider.initialize(
            DownloadConfigParams(
                context,
                "user-1",
                DownloadInitConfigParams("http://127.0.0.1:1/", "14", "apac", "1.0", "realm", "key", "bid", "hth", false),
            )
        )
        // The child coroutine collects progress in parallel with the store wait below. The empty
        // catch swallows the flow's failure, because an exception in a launch child would cancel
        // the enclosing runBlocking.
        val download = launch(Dispatchers.IO) {
            koin.get<DownloadProgressSource>()
                .observeProgress(DownloadParamsModel("video-1", "profile-1", DownloadAsset("video-1")))
                .catch { }
                .collect()
        }

        // mapNotNull drops store errors, and first keeps waiting past the earlier states until
        // Failed arrives. The 30-second timeout turns a hang into a test failure.
        val asset = withTimeout(30_000) {
            koin.get<DownloadStore>()
                .observeDownload(DownloadQuery("user-1", "profile-1", "video-1"))
                .mapNotNull { it.getOrNull() }
                .first { it.downloadMetadata.downloadState is DownloadStateModel.Failed }
        }
        // runBlocking waits for its children, so the still-running progress collector must be
        // cancelled or the test would not end.
        download.cancel()

        assertEquals("video-1", asset.contentId)
        assertEquals(DownloadAsset("video-1"), asset.contentMetadata)
        // The failure keeps the resolver's message, which the error dialogs read as a network error.
        assertTrue((asset.downloadMetadata.downloadState as DownloadStateModel.Failed).reason.startsWith("Failed to connect"))

        // Only the summary's first emission is read, because the failure is already stored by this
        // point.
        val failed = withTimeout(30_000) { koin.get<ObserveDownloadSummaryUseCase>()().first() }
        assertEquals("video-1", failed.metadata.videoId)
        assertTrue((failed.download.cancelReason as DownloadCancelReason.Failed).reason.startsWith("Failed to connect"))

        // The downloads screen's list: the profile with its one download.
        val listed = withTimeout(30_000) { koin.get<GetDownloadsUseCase>()().first() }.single()
        // single() above has already asserted that exactly one profile is listed, and single() on
        // contents asserts that it holds exactly one download.
        assertEquals("profile-1", listed.profileId)
        // The cast fails with a ClassCastException if the download is listed as any kind other
        // than a movie.
        assertEquals("video-1", (listed.contents.single().content as DownloadContent.MovieDownloadContent).movie.metadata.videoId)
    }
}
