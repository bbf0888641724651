package com.veltavo.plus.downloads.downloader

import android.app.Dialog
import android.content.Intent
import androidx.compose.runtime.CompositionLocal
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import android.os.Looper
import android.net.Uri
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadProgress
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.PlaybackException
import com.veltavo.player.downloadmanager.download.infrastructure.errors.ManifestException
import java.time.Duration
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.di.KoinHolder
import com.veltavo.player.downloadmanager.download.domain.models.DownloadMetadata
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState
import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense
import com.veltavo.player.downloadmanager.persistence.OfflineContentStore
import com.veltavo.plus.compositions.cards.presentation.models.episode.EpisodeCardState
import com.veltavo.plus.downloads.playback.ui.OfflinePlaybackActivity
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.ui.components.views.contentgrid.ContentGridAdapter
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel
import com.veltavo.plus.compositions.bottomsheet.presentation.viewmodel.downloads.DownloadBottomSheetViewModel
import com.veltavo.plus.compositions.cards.presentation.models.show.ShowCardState
import com.veltavo.plus.downloads.videos.presentation.models.DownloadsScreenModel
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.common.profile.domain.usecases.UpdateProfileUseCase
import com.veltavo.plus.compositions.cards.presentation.models.episode.DeletableEpisodeCardState
import com.veltavo.plus.compositions.headers.presentation.models.profile.ProfileHeaderState
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.di.drawnContrast
import androidx.compose.ui.graphics.toAndroidRect
import org.robolectric.annotation.GraphicsMode
import com.veltavo.plus.di.awaitPausing
import com.veltavo.luna.core.models.presentation.PageArguments
import java.io.File
import com.veltavo.plus.downloads.SignedInDownloadsTest
import com.veltavo.plus.downloads.downloader.data.DownloadProgressSource
import com.veltavo.plus.downloads.downloader.data.DownloadStore
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerProvider
import com.veltavo.plus.downloads.downloader.data.models.DownloadAsset
import com.veltavo.plus.downloads.downloader.data.models.DownloadAssetModel
import com.veltavo.plus.downloads.downloader.data.models.DownloadParamsModel
import com.veltavo.plus.downloads.downloader.data.models.DownloadQuery
import com.veltavo.plus.downloads.downloader.data.models.DownloadStateModel
import com.veltavo.plus.downloads.downloader.domain.models.DownloadFile
import com.veltavo.plus.downloads.downloader.domain.models.DownloadRequestParams
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveDownloadStateUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.RemoveDownloadUseCase
import com.veltavo.plus.downloads.home.presentation.models.HomeItem
import com.veltavo.plus.downloads.home.presentation.models.HomeState
import com.veltavo.plus.downloads.home.presentation.viewmodels.DownloadHomeViewModel
import com.veltavo.plus.downloads.videos.presentation.viewmodels.DownloadsVideosViewModel
import com.veltavo.player.downloadmanager.download.infrastructure.errors.DrmException
import com.veltavo.player.downloadmanager.eventbus.domain.models.ContentDownloadEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.junit.Test

/**
 * A download of the started app, for a signed-in user whose download manager the app has brought
 * up, against the backend stand-in (its playback resources, DASH stream and licence server).
 */
class DownloadOnBackendTest : SignedInDownloadsTest() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // The show page's episodes as the content grid's detail rows: the app's video cards, of every season (none chosen),
    // with five more episodes of seasons 2 and 3 after the show's three (more cards than the page shows at once).
    override val backendData by lazy {
        val more = moreEpisodes.withIndex().joinToString("") { (i, name) ->
            """{"type": "collectionItem", "id": "ci-ep${i + 4}", "attributes": {"kind": "standalone"}, "relationships": {"video": {"data": {"type": "video", "id": "video-${i + 4}"}}}},
            {"type": "video", "id": "video-${i + 4}", "attributes": {"name": "$name", "alternateId": "tide-${i + 4}", "videoType": "EPISODE",
              "seasonNumber": ${if (i < 2) 2 else 3}, "episodeNumber": ${if (i < 2) i + 2 else i - 1}, "streaming": [{"type": "dash", "url": "/streams/video-${i + 4}/manifest.mpd",
              "licenseUrl": "/drm/license"}]}, "relationships": {"show": {"data": {"type": "show", "id": "show-1"}}}},"""
        }
        File.createTempFile("backend-data", ".json").apply {
            deleteOnExit()
            writeText(super.backendData.readText().replace("\"templateId\": \"tabbed-content\"", "\"templateId\": \"detail\"")
                .replace("\"values\": [\"1\"]", "\"values\": []")
                .replace("{\"type\": \"collectionItem\", \"id\": \"ci-ep3\"}]", (3..8).joinToString { "{\"type\": \"collectionItem\", \"id\": \"ci-ep$it\"}" } + "]")
                .replace("{\"type\": \"channel\", \"id\": \"channel-1\", \"attributes\"", more + "{\"type\": \"channel\", \"id\": \"channel-1\", \"attributes\""))
        }
    }
    private val moreEpisodes = listOf("Low Tide", "Slack Water", "Spring Tide", "Rip Current", "Storm Surge")

    @After
    fun tearDown() = scope.cancel()

    /**
     * Compose's main-thread dispatcher (AndroidUiDispatcher.Main, which runs the recompositions) lives as long as the
     * test JVM, and asks its handler and choreographer for a run only when it has none pending; Robolectric empties
     * the main looper and the choreographer between tests, which can drop those, and the dispatcher then waits for
     * them for good. They are asked for again here.
     */
    @Before
    fun letComposesMainDispatcherRun() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val dispatch = main.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(main)
        main.choreographer.postFrameCallback(dispatch as Choreographer.FrameCallback)
        Handler(Looper.getMainLooper()).post(dispatch as Runnable)
    }

    private fun download(videoId: String, profileId: String) = scope.launch {
        koin.get<DownloadProgressSource>()
            .observeProgress(DownloadParamsModel(videoId, profileId, DownloadAsset(videoId)))
            .catch { }
            .collect()
    }

    /** The download manager's event and error buses, collected from now on. */
    private fun collectTheBuses(): Pair<List<ContentDownloadEvent>, List<Throwable>> {
        val events = java.util.concurrent.CopyOnWriteArrayList<ContentDownloadEvent>()
        val errors = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        val provider = koin.get<DownloadManagerProvider>()
        // Started here, so the collectors are subscribed before anything is sent.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { provider.getEventBus().events.collect { events += it } }
        scope.launch(start = CoroutineStart.UNDISPATCHED) { provider.getErrorBus().errors.collect { errors += it.throwable } }
        return events to errors
    }

    private fun stored(videoId: String, profileId: String): DownloadAssetModel? = runBlocking {
        koin.get<DownloadStore>().observeDownload(DownloadQuery("user-1", profileId, videoId)).first().getOrNull()
    }

    @Test
    fun aDownloadResolvesItsStreamAndStopsAtTheLicence() {
        // The screen shown: the dialog plugin opens a failed download's error dialog over the resumed one.
        themedScreen()
        signInWithDownloads()
        val (events, errors) = collectTheBuses()
        // Two downloads at once, each from the app's own playback resources server (the backend it is pointed at).
        download("video-1", "profile-1")
        download("video-2", "profile-1")

        // The stand-in's playback resources give the DASH streams; their manifests load and the downloads are
        // prepared; the Widevine licence is then not had (Robolectric's MediaDrm opens no session, so no licence
        // request goes out; the stand-in's licence server would refuse it), so each download is stored as failed
        // with the DRM session's error, none at its manifest.
        awaitMain { listOf("video-1", "video-2").all { stored(it, "profile-1")?.downloadMetadata?.downloadState is DownloadStateModel.Failed } }
        awaitMain { events.any { it is ContentDownloadEvent.Initiated && it.contentId == "video-1" } }
        awaitMain { errors.count { it is DrmException.DrmSessionError } == 2 }
        assertEquals(emptyList<Throwable>(), errors.filterIsInstance<ManifestException>())
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.download_error_state_unknown_failed_title),
            ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString(),
        )
    }

    /** The show page, opened as the app's page navigation opens it. */
    private fun openTheShowPage() = openModalPage("/show/river-cities").get()

    private fun AppCompatActivity.composeRoots(): List<ViewRootForTest> = window.decorView.findAll(ViewRootForTest::class.java)

    /** The download control of the show page's video card titled [title] (its download icon, "Download", or button). */
    private fun AppCompatActivity.cardsDownloadControl(title: String) = composeRoots().firstOrNull { title in it.texts() }?.downloadControl()

    private fun ViewRootForTest.texts() = semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun ViewRootForTest.downloadControl() = semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .firstOrNull { "Download" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() || it.config.getOrNull(SemanticsProperties.TestTag) == "DOWNLOAD_BUTTON" }

    /** Taps the download icon of the show page's card of [videoId] (titled [title]); its download fails at the licence. */
    private fun downloadFromItsCard(page: AppCompatActivity, title: String = "The Delta", videoId: String = "video-1") {
        awaitPausing { page.cardsDownloadControl(title)?.config?.getOrNull(SemanticsProperties.ContentDescription) == listOf("Download") }
        page.cardsDownloadControl(title)!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { stored(videoId, "profile-1")?.downloadMetadata?.downloadState is DownloadStateModel.Failed }
    }

    /** The show page's episode cards (the content grid's rows) by position: the composition of each. */
    private fun AppCompatActivity.cards() = window.decorView.findAll(RecyclerView::class.java).filter { it.adapter is ContentGridAdapter }
        .flatMap { grid -> (0 until grid.childCount).map(grid::getChildAt).map { grid.getChildAdapterPosition(it) to it.find(ViewRootForTest::class.java)!! } }.toMap()

    /** Scrolls the page (its list of components), as a swipe does, to bring [view] to its top. */
    private fun AppCompatActivity.scrollTo(view: View) = window.decorView.find(RecyclerView::class.java)!!.let { it.scrollBy(0, view.y() - it.y()) }
    private fun View.y() = IntArray(2).also(::getLocationInWindow)[1]

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachCardOfALongShowPageShowsAndDownloadsItsOwnEpisodeAsThePageScrolls() {
        signInWithDownloads()
        val page = openTheShowPage()
        val titles = listOf("The Delta", "The Source", "The Harbour") + moreEpisodes
        val downloaded = mutableSetOf<Int>()
        // Each card by position: the episode titles it shows and its download control's tag (a download's button).
        fun shown() = page.cards().mapValues { (_, card) -> card.texts().filter { it in titles } to card.downloadControl()?.config?.getOrNull(SemanticsProperties.TestTag) }
        fun own() = shown().mapValues { (position, _) -> listOf(titles[position]) to "DOWNLOAD_BUTTON".takeIf { position in downloaded } }
        // Downloads from the cards in a mixed order, the page scrolled to each card in turn.
        for (position in listOf(7, 1, 5, 3, 6)) {
            fun card() = page.cards()[position]
            awaitPausing { card()?.downloadControl()?.config?.getOrNull(SemanticsProperties.ContentDescription) == listOf("Download") }
            page.scrollTo(card() as View)
            assertEquals(titles[position], card()!!.texts().single { it in titles })
            card()!!.downloadControl()!!.config[SemanticsActions.OnClick].action!!.invoke()
            downloaded += position
            // The card's icon downloads its own episode, and every card still shows its own episode, as it stands.
            awaitMain { downloaded.all { stored("video-${it + 1}", "profile-1")?.downloadMetadata?.downloadState is DownloadStateModel.Failed } }
            awaitPausing { shown() == own() }
            // Its title reads on the page.
            val title = card()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).single { it.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text == titles[position] }
            assertTrue(page.window.decorView.drawnContrast(title.boundsInWindow.toAndroidRect()) > 4.5)
        }
    }

    @Test
    fun anEpisodeCardsDownloadButtonStartsItsDownloadWhichTheCardFollowsAndTheDownloadsNameAsTheBackend() {
        signInWithDownloads()
        val page = openTheShowPage()
        downloadFromItsCard(page)

        // The card's control follows the download: its button, the stored download's, in place of the icon.
        awaitPausing { page.cardsDownloadControl("The Delta")?.config?.getOrNull(SemanticsProperties.TestTag) == "DOWNLOAD_BUTTON" }
        // ExoPlayer's download manager reports the download at 40 % to the listener the app gives it (no download here
        // gets past its licence); the stored progress is the card's ring and the downloads list's button.
        val download = Download(
            DownloadRequest.Builder("video-1", Uri.parse(backend.baseUrl() + "streams/video-1/manifest.mpd")).build(),
            Download.STATE_DOWNLOADING, 0, 0, 1000, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE,
            DownloadProgress().apply { bytesDownloaded = 400; percentDownloaded = 40f },
        )
        KoinHolder.getKoin().run { get<DownloadManager.Listener>().onDownloadChanged(get<DownloadManager>(), download, null) }
        fun ring() = page.cardsDownloadControl("The Delta")?.children?.firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }
        awaitPausing { ring()?.current == 0.4f }
        // The downloads home and the show's downloads name the show and the episode as the backend did.
        val home = koin.get<DownloadHomeViewModel>(
            Class.forName("com.veltavo.plus.downloads.home.presentation.viewmodels.DownloadsHomeViewModel").kotlin
        )
        fun showCard() = runBlocking { ((home.observeState().first() as? HomeItem.Content)?.state as? HomeState.Content)?.items?.filterIsInstance<ShowCardState>()?.singleOrNull() }
        awaitMain { showCard() != null }
        assertEquals("River Cities", showCard()!!.title)
        val episodeCard = openTheShowsEpisodeCard()
        awaitMain { episodeCard() != null }
        assertEquals("The Delta", episodeCard()!!.title)
        assertEquals(0.4f, (episodeCard()!!.downloadState as? DownloadButtonState.Downloading)?.progress)
    }

    /** The texts and test tags the activity's compositions show, laid out as a frame would (Robolectric draws none). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun AppCompatActivity.composedTexts(): List<String> = composeRoots().flatMap { root ->
        root.measureAndLayoutForTest()
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + listOfNotNull(it.config.getOrNull(SemanticsProperties.TestTag)) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMainScreensDownloadsTabShowsTheDownloadsHomeAndADownloadStartedLater() {
        signInWithDownloads()
        // The bottom menu's downloads link is the app's downloads screen.
        val main = openMainScreen(tab = "Downloads")
        // The downloads home: the active profile's section, with no downloads yet.
        awaitPausing { "ProfileHeader" in main.composedTexts() }
        // Its toolbar's title reads on the toolbar.
        val title = main.composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .single { it.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text == main.getString(R.string.downloads_toolbar_title) }
        assertTrue(main.window.decorView.drawnContrast(title.boundsInWindow.toAndroidRect()) > 4.5)
        assertFalse("River Cities" in main.composedTexts())
        // A download started from the show page's card appears there, under its show.
        downloadFromItsCard(openTheShowPage())
        awaitPausing { "River Cities" in main.composedTexts() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aShowsDownloadedEpisodesOfTwoSeasonsAreListedUnderTheirSeasons() {
        letKoinsComposeScopeFollowTheRunningApp()
        signInWithDownloads()
        val main = openMainScreen(tab = "Downloads")
        val page = openTheShowPage()
        downloadFromItsCard(page, "The Harbour", "video-3")
        downloadFromItsCard(page)
        // The downloads home's show card opens the show's downloads: each season's episodes under its header.
        awaitPausing { "River Cities" in main.composedTexts() }
        main.window.decorView.click("River Cities")
        fun shown() = main.composedTexts().filter { it.startsWith("Season ") || it.startsWith("S1") || it.startsWith("S2") }
        awaitPausing { "Season 1" in shown() }
        assertEquals(listOf("Season 1", "S1 E1   The Delta", "Season 2", "S2 E1   The Harbour"), shown())
        // The season headers read on the page, as the rows beside them do.
        val headers = main.composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .filter { it.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text?.startsWith("Season ") == true }
        assertEquals(2, headers.size)
        headers.forEach { assertTrue(main.window.decorView.drawnContrast(it.boundsInWindow.toAndroidRect()) > 4.5) }
    }

    /** The downloads home's show card opens the show's downloads screen; its one episode card, as it stands. */
    private fun openTheShowsEpisodeCard(): () -> EpisodeCardState? {
        val home = koin.get<DownloadHomeViewModel>(
            Class.forName("com.veltavo.plus.downloads.home.presentation.viewmodels.DownloadsHomeViewModel").kotlin
        )
        fun showCard() = runBlocking { ((home.observeState().first() as? HomeItem.Content)?.state as? HomeState.Content)?.items?.filterIsInstance<ShowCardState>()?.singleOrNull() }
        awaitMain { showCard() != null }
        showCard()!!.let { it.onClicked(it.showId, it.profileId) }
        val videos = koin.get<DownloadsVideosViewModel>()
        return { runBlocking { (videos.getVideosState().first() as? DownloadsScreenModel.Content)?.items?.filterIsInstance<DeletableEpisodeCardState>()?.singleOrNull()?.episodeCardState } }
    }

    /**
     * A download of show-1's episode video-1 (its card's download icon on the show page) fails at the
     * licence; the show's downloads screen's episode card's download button opens the sheet (DownloadsPlugin,
     * over the resumed activity) with the first commit's status for it (Retry, Go to show, Delete). Returns the
     * activity and the live count of download attempts (Initiated events).
     */
    private fun openTheSheetOfAFailedEpisode(): Pair<AppCompatActivity, () -> Int> {
        signInWithDownloads()
        val (events, _) = collectTheBuses()
        val initiated = { events.count { it is ContentDownloadEvent.Initiated } }
        val activity = openTheShowPage()
        downloadFromItsCard(activity)
        awaitMain { initiated() > 0 }
        assertEquals(1, initiated())

        val episodeCard = openTheShowsEpisodeCard()
        awaitMain { episodeCard()?.downloadState is DownloadButtonState.Failed }
        assertEquals("video-1", episodeCard()!!.videoId)

        (episodeCard()!!.downloadState as DownloadButtonState.Failed).let { it.onClick(it.id) }
        awaitMain { sheet(activity) != null }
        val model = (koin.get<DownloadBottomSheetViewModel>().bottomSheetState() as StateFlow<*>).value
        assertTrue(model.toString(), model is DownloadBottomSheetModel.DownloadStatus.Active.Completed)
        return activity to initiated
    }

    private fun sheet(activity: AppCompatActivity) = activity.supportFragmentManager.findFragmentByTag("DOWNLOAD_BOTTOM_SHEET_TAG") as DialogFragment?

    private fun Dialog.click(text: String) = window!!.decorView.click(text)

    /** Clicks the compose button that shows [text] in this view's tree, as a tap does. */
    private fun View.click(text: String) {
        fun button() = findAll(ViewRootForTest::class.java).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        awaitMain { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The views of [type] in this view's tree. */
    private fun <T : Any> View.findAll(type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).findAll(type) } } ?: emptyList())

    /** The first view of [type] in this view's tree. */
    private fun <T : Any> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    @Test
    fun aFailedEpisodesDownloadButtonOpensTheSheetWhoseRetryStartsANewAttempt() {
        val (activity, initiated) = openTheSheetOfAFailedEpisode()
        // The sheet's Retry button starts a new attempt: the download engine is asked again.
        sheet(activity)!!.requireDialog().click("Retry")
        awaitMain { initiated() == 2 }
    }

    @Test
    fun theSheetsDeleteRemovesTheDownloadOnlyOnceConfirmedAndClosesTheSheet() {
        val (activity) = openTheSheetOfAFailedEpisode()
        val sheetDialog = sheet(activity)!!.requireDialog()
        sheetDialog.click("Delete download")
        // The sheet asks first (its confirmation dialog); the download stays until that is accepted.
        awaitMain { ShadowDialog.getLatestDialog() !== sheetDialog }
        assertTrue(stored("video-1", "profile-1") != null)
        ShadowDialog.getLatestDialog().click("DELETE")
        awaitMain { stored("video-1", "profile-1") == null && sheet(activity) == null }
    }

    @Test
    fun theSheetsGoToShowOpensTheShowsPage() {
        val (activity) = openTheSheetOfAFailedEpisode()
        sheet(activity)!!.requireDialog().click("Go to show")
        // The page navigation opens the show's page, by the route kept with the download.
        var started: Intent? = null
        awaitMain { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started != null }
        assertEquals("/show/river-cities", PageArguments.fromBundle(started!!.getBundleExtra("luna_page_arguments")).pageLoadRequest.url)
    }

    /**
     * A finished download of show-1's episode video-1, put in the download manager's store through its own store
     * API: no download here finishes, as its licence is never had, so no app path makes one.
     */
    private fun storeAFinishedDownload(licence: DrmLicense) = runBlocking(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        val store = KoinHolder.getKoin().get<OfflineContentStore<*>>() as OfflineContentStore<Any>
        val manifest = backend.baseUrl() + "streams/video-1/manifest.mpd"
        val metadata = DownloadMetadata(100, licence, DownloadState.Downloaded, 2L, 2L, manifest, "best")
        store.saveContent(Asset("video-1", "profile-1", metadata, DownloadAsset("video-1", "show-1"), "download-1"), manifest).getOrThrow()
    }

    @Test
    fun renewingAnExpiredDownloadFailsWithoutItsCachedStreamAndTheDownloadStaysExpired() {
        signInWithDownloads()
        val (_, errors) = collectTheBuses()
        // Its licence ran out an hour ago (it holds no key: none is made here).
        storeAFinishedDownload(DrmLicense(backend.baseUrl() + "drm/license", ByteArray(0), System.currentTimeMillis() - 3_600_000, 3600, 3600))

        // The sheet's download again hands the expired download's DownloadFile to the download starter; the
        // download manager finds the download finished and renews its licence instead of downloading it again.
        scope.launch { koin.get<ObserveDownloadStateUseCase>()(DownloadFile("video-1", "show-1")).catch { }.collect() }
        // The renewal resolves the stream's licence at the backend, then reads the stored manifest's formats from the
        // downloads cache alone, where nothing is (no download here finished), so it fails before any licence
        // request; the download manager stores it failed, and the app's expiry check has it expired again.
        awaitMain { errors.any { it is ManifestException.ManifestLoadError } }
        // Its Expired event is not checked: the store's watchers process only the newest record (mapLatest), so saving
        // the Expired state can cancel its own event.
        awaitMain { stored("video-1", "profile-1")?.downloadMetadata?.downloadState == DownloadStateModel.Expired }
    }

    /**
     * Koin's compose scope local (LocalKoinScope, which the screens' Koin view models read) keeps as its lazy default
     * the root scope of the first Koin it meets in the test JVM; each test starts its own app and Koin, so it is made
     * to read the running one (else a later test's Koin compose screen resolves from a closed scope).
     */
    private fun letKoinsComposeScopeFollowTheRunningApp() {
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }.get(LocalKoinScope)
        val running = object : Lazy<Scope> {
            override val value: Scope get() = GlobalContext.get().getScope("_root_")
            override fun isInitialized() = true
        }
        holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }.set(holder, running)
    }

    @Test
    fun aFinishedEpisodesCardOpensTheOfflinePlayerWhichPlaysOnlyFromTheDownloadsCache() {
        val activity = themedScreen()
        signInWithDownloads()
        storeAFinishedDownload(DrmLicense.NONE)
        val episodeCard = openTheShowsEpisodeCard()
        awaitMain { episodeCard()?.downloadState is DownloadButtonState.Downloaded }
        episodeCard()!!.let { it.onCardClick(it.id, it.videoId, it.downloadId) }

        // The offline playback plugin takes the playback screen's Initializing state to OfflinePlaybackActivity.
        var started: Intent? = null
        awaitMain { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(OfflinePlaybackActivity::class.java.name, started!!.component!!.className)
        letKoinsComposeScopeFollowTheRunningApp()
        val screenController = Robolectric.buildActivity(OfflinePlaybackActivity::class.java, started).setup()
        val screen = screenController.get()
        fun player() = screen.window.decorView.find(StyledPlayerView::class.java)?.player
        // The player's loads retry on the player's clock, which moves with the main looper's.
        val end = System.currentTimeMillis() + 30_000
        while (player()?.playerError == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(50)
        }
        // The app's resolver hands the player the stored download's stream, which it reads from the downloads
        // cache alone; nothing is there (no download here finished), so the player stops with a read error.
        assertEquals(backend.baseUrl() + "streams/video-1/manifest.mpd", player()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        val error = player()!!.playerError!!
        assertEquals(PlaybackException.ERROR_CODE_IO_UNSPECIFIED, error.errorCode)
        assertEquals("PlaceholderDataSource cannot be opened", error.cause?.message)
        // Leaving the screen releases its player and its compositions, so nothing of it is left for the next test.
        screenController.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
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

    private fun storedActiveProfile() = runBlocking { koin.get<ProfileApi>().fetchActiveProfile().getOrThrow().profileId }

    @Test
    fun theDownloadsHomeListsTheProfilesDownloadsNewestFirstAndDropsADeletedOne() {
        // A signed-in start copies the account's profiles into the downloads' profile store (the stand-in's
        // config asks ProfileMediator for the sync), the session's selected profile-1 active.
        signInWithDownloads()
        assertEquals("profile-1", storedActiveProfile())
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

        // A profile switch (the who's-watching screen's and the account menu's) makes its profile the stored active one.
        runBlocking { koin.get<UpdateProfileUseCase>().updateProfile("profile-2", null).getOrThrow() }
        assertEquals("profile-2", storedActiveProfile())
    }
}
