/*
 * Starts Koin before each test with the header, toolbar, button, progress, selector and
 * download-snackbar modules plus a DispatcherProvider, then resolves mappers and snackbar reducers
 * from that one container. The mapper test feeds each mapper a small input and checks the fields
 * it builds. The snackbar tests dispatch actions or events to a reducer and read the result
 * straight from its StateFlow. stopKoin after each test drops every single, so the next test gets
 * new instances.
 */
package com.veltavo.plus.compositions

import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.components.presentation.state.di.buttons.mappers.module as buttonsMapperModule
import com.veltavo.plus.components.presentation.state.di.progress.mappers.progressModule
import com.veltavo.plus.compositions.headers.presentation.state.di.headerStateModule
import com.veltavo.plus.compositions.headers.presentation.state.section.mappers.SeasonSectionHeaderStateMapper
import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelection
import com.veltavo.plus.compositions.selectors.presentation.state.di.module as selectorsModule
import com.veltavo.plus.compositions.selectors.presentation.state.quality.mappers.VideoQualityTripleMapper
import com.veltavo.plus.compositions.snackbars.presentation.models.downloads.DownloadSnackbar
import com.veltavo.plus.compositions.snackbars.presentation.models.downloads.events.DownloadEvent
import com.veltavo.plus.compositions.snackbars.presentation.state.di.downloadsStateModules
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.providers.Clearable
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.providers.SnackbarProvider
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.DownloadAction
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.DownloadsSnackbarReducer
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.events.DownloadsSnackBarEvent
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.events.DownloadsSnackbarEventsReducer
import com.veltavo.plus.compositions.toolbars.presentation.state.di.downloads.downloadsToolbarModule
import com.veltavo.plus.compositions.toolbars.presentation.state.downloads.mappers.DownloadsHomeToolbarStateMapper
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality
import com.veltavo.plus.domain.image.Image
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.kotlin.coroutines.providers.dispatchersOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.mp.KoinPlatform

/**
 * The components/compositions Koin modules that the app's module list names, loaded together as
 * the start loads them, and the mappers and snackbar state they hand out.
 */
class CompositionModulesTest {

    /**
     * Unconfined runs work launched on these dispatchers on the calling thread, so a state can be
     * read right after a dispatch with no waiting.
     */
    private val dispatchers = dispatchersOn(Dispatchers.Unconfined)

    /**
     * Read from the global Koin context on each access, so it points at whichever container the
     * current test's start() created.
     */
    private val koin get() = KoinPlatform.getKoin()

    @Before
    fun start() {
        // startKoin sets a global context, and starting it again while one is running fails, which
        // is why stop() runs after every test.
        startKoin {
            // The test's own module binds DispatcherProvider to the Unconfined set, so any
            // definition that asks for a DispatcherProvider gets that instance.
            modules(
                listOf(
                    module { single<DispatcherProvider> { dispatchers } },
                    headerStateModule, downloadsToolbarModule, buttonsMapperModule, progressModule,
                    selectorsModule, downloadsStateModules
                )
            )
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun mappersFromTheModulesBuildToolbarHeaderAndSelectorStates() {
        // A null first element gives an empty toolbar id, and the ImageUrl is carried over as an
        // ImageModel.Url with the same address.
        val toolbar = koin.get<DownloadsHomeToolbarStateMapper>().map(null to Image.ImageUrl("https://img/p.png"))
        assertEquals("", toolbar.id)
        assertEquals(ImageModel.Url("https://img/p.png"), toolbar.profileButtonState.imageLoaderState)

        // The seasons list hands (id, season number): the id keys the row, the number is the title.
        val header = koin.get<SeasonSectionHeaderStateMapper>().map("212345" to "2")
        assertEquals("212345", header.id)
        assertEquals("2", header.sectionHeaderState.title)
        assertEquals("212345", header.sectionHeaderState.id)

        // DownloadQuality.BETTER maps to the High selection, and the triple's boolean becomes
        // isSelected.
        val quality = koin.get<VideoQualityTripleMapper>().map(Triple("q", DownloadQuality.BETTER, true))
        assertEquals(VideoQualitySelection.High, quality.selection)
        assertEquals(true, quality.isSelected)
    }

    @Test
    fun snackbarProviderSharesItsReducersUntilCleared() {
        val provider = koin.get<SnackbarProvider>()
        val reducer = koin.get<DownloadsSnackbarReducer>()
        // Same instance: the provider hands out the reducers Koin holds, so a dispatch through the
        // provider reaches the state that other holders of the reducer read.
        assertSame(reducer, provider.reducer)
        assertSame(koin.get<DownloadsSnackbarEventsReducer>(), provider.events)

        // Clearing drops the held reducer, so the next get builds a new one, and the instance
        // fetched before clear is no longer the one handed out.
        koin.get<Clearable>().clear()
        assertNotSame(reducer, koin.get<DownloadsSnackbarReducer>())
    }

    @Test
    fun snackbarShowsAndClearsContentThenTakesTheSecondDownload() = runBlocking {
        val reducer = koin.get<DownloadsSnackbarReducer>()
        // The cast exposes value, so the state can be read at once after each dispatch.
        val state = reducer.state as StateFlow<DownloadSnackbar>
        reducer.dispatch(DownloadAction.SetContent("v1", "c1", "d1", { _, _, _ -> }, {}))
        assertEquals(listOf(true, "v1", "c1", "d1"), (state.value as DownloadSnackbar.Content).let { listOf(it.isVisible, it.videoId, it.contentId, it.downloadId) })

        // ClearContent hides the snackbar and blanks only the content id; the video and download
        // ids stay as they were.
        reducer.dispatch(DownloadAction.ClearContent)
        assertEquals(listOf(false, "v1", "", "d1"), (state.value as DownloadSnackbar.Content).let { listOf(it.isVisible, it.videoId, it.contentId, it.downloadId) })

        // A second download shown on the same snackbar takes its own download id and dismissal callback.
        val onDismissed: (String, String, String) -> Unit = { _, _, _ -> }
        reducer.dispatch(DownloadAction.SetContent("v2", "c2", "d2", onDismissed, {}))
        // Lambdas compare by reference, so this checks that the reducer kept the callback passed
        // with the second SetContent.
        assertEquals(listOf(true, "v2", "c2", "d2", onDismissed), (state.value as DownloadSnackbar.Content).let { listOf(it.isVisible, it.videoId, it.contentId, it.downloadId, it.onDismissed) })
    }

    @Test
    fun snackbarEventsFollowNotifyActionAndDismiss() = runBlocking {
        val events = koin.get<SnackbarProvider>().events
        val state = events.state as StateFlow<DownloadEvent>
        // Retry is the value before any event has been dispatched.
        assertEquals(DownloadEvent.Retry, state.value)
        events.dispatch(DownloadsSnackBarEvent.Notify("c", "v", "d"))
        assertEquals(DownloadEvent.Notification("c", "v", "d"), state.value)
        // The cycle runs from Notification to Dismiss after the action, then back to Retry once
        // the snackbar is dismissed.
        events.dispatch(DownloadsSnackBarEvent.ActionPerformed)
        assertEquals(DownloadEvent.Dismiss, state.value)
        events.dispatch(DownloadsSnackBarEvent.Dismissed)
        assertEquals(DownloadEvent.Retry, state.value)
    }
}
