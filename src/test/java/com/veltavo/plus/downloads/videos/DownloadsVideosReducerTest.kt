/*
 * Drives the downloaded-videos reducer of one show, resolved from the full app module list with
 * unconfined dispatchers, through a fixed sequence of actions. SetContent has to come first,
 * because the content helper casts every state read to DownloadsScreenModel.Content. The same test
 * then moves through Close, Delete and Dismiss, comparing each new state with the one before it.
 */
package com.veltavo.plus.downloads.videos

import com.veltavo.plus.compositions.cards.presentation.models.episode.DeletableEpisodeCardState
import com.veltavo.plus.compositions.headers.presentation.models.section.SeasonSectionHeaderState
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.DownloadsVideosToolbarState
import com.veltavo.plus.di.AppModules
import com.veltavo.plus.downloads.downloader.domain.models.DownloadCancelReason
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContentModel
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowMetadata
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.downloads.videos.presentation.models.DownloadsScreenModel
import com.veltavo.plus.downloads.videos.presentation.state.reducer.VideosAction
import com.veltavo.plus.downloads.videos.presentation.state.reducer.VideosReducer
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.kotlin.coroutines.providers.dispatchersOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/**
 * A show's downloaded videos screen, built through the start's module list: seasons become a header
 * and episode cards, edit mode reaches toolbar and cards, a deleted card goes with its spacers and
 * comes back when the deletion is dismissed.
 */
class DownloadsVideosReducerTest {
    /**
     * Every dispatcher the provider hands out is Unconfined, so where the reducer uses them its
     * work starts on the calling thread instead of a real pool.
     */
    private val dispatchers = dispatchersOn(Dispatchers.Unconfined)

    private val koin = koinApplication {
        // The test module comes after AppModules.modules so its DispatcherProvider replaces any
        // defined there.
        modules(AppModules.modules + module { single<DispatcherProvider> { dispatchers } })
    }

    @After
    fun tearDown() = koin.close()

    /**
     * Both episodes sit in season 2, so they fall under a single season header. "v1" gets download
     * id "d-v1".
     */
    private fun episode(id: String, number: Int) = DownloadEpisode(
        OfflineVideoMetadata(id, "Episode $number", duration = 40, seasonNumber = 2, episodeNumber = number),
        DownloadItem("d-$id", DownloadCancelReason.Completed),
    )

    /**
     * The cast fails the test if the reducer is in any state other than Content.
     */
    private fun content(reducer: VideosReducer) = runBlocking { reducer.state.first() as DownloadsScreenModel.Content }

    /**
     * Only episode cards are kept, so headers and spacers are left out of the id checks.
     */
    private fun cards(state: DownloadsScreenModel.Content) = state.items.filterIsInstance<DeletableEpisodeCardState>()

    @Test
    fun seasonsEditModeAndDeletion() = runBlocking {
        val reducer = koin.koin.get<VideosReducer>()
        // The empty lambdas are callbacks the reducer takes but this test does not observe.
        reducer.dispatch(
            VideosAction.SetContent(
                DownloadContent.Seasons(listOf(DownloadContent.Seasons.SeasonEntry(2, listOf(episode("v1", 1), episode("v2", 2))))),
                DownloadContentModel.Show(OfflineShowMetadata("s1", "The Show", "")),
                {}, {}, { _, _, _ -> }, { _, _, _ -> }, {}, { _, _ -> },
            )
        )
        val loaded = content(reducer)
        val toolbar = loaded.toolbar as DownloadsVideosToolbarState
        // The toolbar takes the show's id and title from the show metadata.
        assertEquals("s1" to "The Show", toolbar.id to toolbar.title)
        // Two episodes of one season give exactly one season header.
        assertEquals(1, loaded.items.filterIsInstance<SeasonSectionHeaderState>().size)
        assertEquals(listOf("v1", "v2"), cards(loaded).map { it.id })

        // As the assertions below show, Close turns on edit mode in both the toolbar and every
        // card.
        reducer.dispatch(VideosAction.Close)
        val editing = content(reducer)
        assertEquals(true, (editing.toolbar as DownloadsVideosToolbarState).isEditEnabled)
        assertEquals(listOf(true, true), cards(editing).map { it.isDeletable })

        reducer.dispatch(VideosAction.Delete("v1"))
        val deleted = content(reducer)
        assertEquals(listOf("v2"), cards(deleted).map { it.id })
        // The list shrinks by three items: the deleted card plus the two spacers around it.
        assertEquals(editing.items.size - 3, deleted.items.size)

        reducer.dispatch(VideosAction.Dismiss)
        val restored = content(reducer)
        // Dismiss brings v1 back in its first place, and both cards stay deletable because edit
        // mode is still on.
        assertEquals(listOf("v1", "v2"), cards(restored).map { it.id })
        assertEquals(listOf(true, true), cards(restored).map { it.isDeletable })
    }
}
