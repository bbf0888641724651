/*
 * Exercises the offline player's playlist reducer, resolved from the full app module list with
 * unconfined dispatchers, and one Compose screen that renders its state. Each test dispatches
 * SetContent with a fixed download tree and the id of the playing video. It then reads the first
 * state and checks the resulting cards and metadata. Later dispatches of SetNowPlaying or Clear
 * are checked through the next state read. The last test feeds that state to the list composable
 * in a Robolectric activity, finds nodes through the semantics tree and clicks a card.
 */
package com.veltavo.plus.downloads.playback

import com.veltavo.plus.components.presentation.models.text.title.Kicker
import com.veltavo.plus.di.AppModules
import com.veltavo.plus.domain.image.Image
import com.veltavo.plus.downloads.downloader.domain.models.DownloadCancelReason
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContentModel
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem2
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem4
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowMetadata
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.downloads.playback.presentation.models.ListState
import com.veltavo.plus.downloads.playback.presentation.models.MetadataState
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.PlaylistAction
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.PlaylistReducer
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.kotlin.coroutines.providers.dispatchersOn
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.downloads.playback.ui.ListStateContent
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/**
 * The offline player's playlist, built through the start's downloads module list: a profile's
 * completed downloads become cards, the one playing is focused and its metadata shown.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackPlaylistTest {
    /**
     * Every dispatcher the provider hands out is Unconfined, so where the reducer uses them its
     * work starts on the calling thread instead of a real pool.
     */
    private val dispatchers = dispatchersOn(Dispatchers.Unconfined)

    private val koin = koinApplication {
        // The test module is listed after AppModules.modules so its DispatcherProvider replaces
        // any one those modules define, under Koin's default overriding of later definitions.
        modules(AppModules.modules + module { single<DispatcherProvider> { dispatchers } })
    }

    @After
    fun tearDown() = koin.close()

    /**
     * The download id is the video id with "d-" in front, so "v3" becomes "d-v3", and every
     * episode is in season 1 with duration 65.
     */
    private fun episode(id: String, title: String, number: Int, reason: DownloadCancelReason) = DownloadEpisode(
        OfflineVideoMetadata(id, title, duration = 65, seasonNumber = 1, episodeNumber = number),
        DownloadItem("d-$id", reason),
    )

    /**
     * Profile p1 holds one show, "The Show", with analytics id a1 and three episodes. v2 is still
     * in progress, which is why only v1 and v3 are expected as cards.
     */
    private val downloads = listOf(
        DownloadItem4(
            "p1", "Ann", Image.ImageUrl(""), 0L,
            listOf(
                DownloadItem2(
                    DownloadContentModel.Show(OfflineShowMetadata("s1", "The Show", "", analyticsId = "a1")),
                    DownloadContent.Seasons(
                        listOf(
                            DownloadContent.Seasons.SeasonEntry(
                                1,
                                listOf(
                                    episode("v1", "Pilot", 1, DownloadCancelReason.Completed),
                                    episode("v2", "Second", 2, DownloadCancelReason.InProgress),
                                    episode("v3", "Third", 3, DownloadCancelReason.Completed),
                                ),
                            ),
                        ),
                    ),
                ),
            ),
        ),
    )

    @Test
    fun completedDownloadsBecomeThePlaylistWithThePlayingOneFocused() = runBlocking {
        val reducer = koin.koin.get<PlaylistReducer>()
        val clicks = mutableListOf<String>()
        // "v3" is the video playing. The click lambda receives three strings, and this one records
        // only the first, the id.
        reducer.dispatch(PlaylistAction.SetContent(downloads, "v3", { id, _, _ -> clicks += id }, {}))

        val content = reducer.state.first() as ListState.Content
        val cards = content.items.map { it as VideoCardModel }
        // The in-progress v2 is left out, and the completed episodes keep their order.
        assertEquals(listOf("v1", "v3"), cards.map { it.id })
        assertEquals(listOf("d-v1", "d-v3"), cards.map { it.downloadId })
        // Focus falls on index 1, the card whose id matches the playing "v3".
        assertEquals(listOf(false, true), cards.map { it.cardHasFocus })
        // The card's source system id comes from the show's analyticsId, "a1".
        assertEquals("a1", cards[0].sourceSystemId)
        assertEquals(Kicker.Plain("The Show"), cards[0].metadata.kickerTitle)
        // The metadata describes the playing episode, "Third", with the show title as its kicker.
        assertEquals("Third", (content.videoMetadataState as MetadataState.Content).title)
        assertEquals("The Show", (content.videoMetadataState as MetadataState.Content).kicker)

        // The card's onClicked reaches the lambda given in SetContent, which records the clicked
        // id.
        cards[0].onClicked("v1", "", "")
        assertEquals(listOf("v1"), clicks)

        reducer.dispatch(PlaylistAction.SetNowPlaying("v1"))
        val refocused = (reducer.state.first() as ListState.Content).items.map { it as VideoCardModel }
        // SetNowPlaying alone moves focus, from v3 to v1, with the same two cards.
        assertEquals(listOf(true, false), refocused.map { it.cardHasFocus })
    }

    @Test
    fun aCardPlayedFromThePlaylistShowsItsOwnMetadata() = runBlocking {
        val reducer = koin.koin.get<PlaylistReducer>()
        reducer.dispatch(PlaylistAction.SetContent(downloads, "v3", { _, _, _ -> }, {}))
        // A tap on Pilot's card marks it now playing (PlaybackViewModelImpl.onCardClick): the
        // metadata above the list then describes Pilot, not the episode played before.
        reducer.dispatch(PlaylistAction.SetNowPlaying("v1"))

        val content = reducer.state.first() as ListState.Content
        // The title follows the new now-playing id rather than the one passed in SetContent.
        assertEquals("Pilot", (content.videoMetadataState as MetadataState.Content).title)
    }

    @Test
    fun clearEmptiesAPlaylistThatHoldsContent() = runBlocking {
        val reducer = koin.koin.get<PlaylistReducer>()
        reducer.dispatch(PlaylistAction.SetContent(downloads, "v3", { _, _, _ -> }, {}))
        // Another content starts playing (PlaybackViewModelImpl.observeDownloads): the old list goes.
        reducer.dispatch(PlaylistAction.Clear)

        // After Clear the state is ListState.Empty, not a Content with an empty list.
        assertEquals(ListState.Empty, reducer.state.first())
    }

    /**
     * This searches the view tree depth-first and returns the first view that is a Compose root,
     * or null if there is none.
     */
    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun thePlaylistScreenShowsTheDownloadedEpisodesAndATapPlaysOne() = runBlocking {
        val reducer = koin.koin.get<PlaylistReducer>()
        val played = mutableListOf<Triple<String, String, String>>()
        // Each click records the card id, the video id and the download id.
        reducer.dispatch(PlaylistAction.SetContent(downloads, "v3", { id, video, download -> played += Triple(id, video, download) }, {}))
        val content = reducer.state.first()

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { ListStateContent(content) } }
        // Idling the main looper runs the pending composition and layout before the semantics tree
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        // With unmerged semantics each Text keeps its own node, so the counts below see every text
        // separately. The !! fails the test if no Compose root is found.
        val nodes = activity.window.decorView.composeRoot()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

        // The screen's title, the playing episode's metadata and one card per completed download.
        assertEquals(true, "Downloaded videos" in texts)
        // "Third" appears twice, once in the playing episode's metadata and once on its card.
        // "Pilot" appears only on its card.
        assertEquals(2, texts.count { it == "Third" })
        assertEquals(1, texts.count { it == "Pilot" })
        val cards = nodes.filter { it.tag() == "OfflineVideoCard" }
        assertEquals(2, cards.size)

        // The first tagged card is Pilot's, so its click gives id "v1", video "v1" and download
        // "d-v1".
        cards.first().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(Triple("v1", "v1", "d-v1")), played)
    }
}
