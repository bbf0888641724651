package com.veltavo.plus.compositions.cards

import com.veltavo.plus.components.presentation.models.text.downloads.QueueState
import com.veltavo.plus.components.presentation.state.di.text.mappers.textMappersModule
import com.veltavo.plus.compositions.cards.presentation.state.show.mappers.ShowCardStateMapper
import com.veltavo.plus.downloads.downloader.domain.models.DownloadCancelReason
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContentModel
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowMetadata
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import java.time.LocalDateTime
import java.util.Locale
import com.veltavo.plus.components.presentation.state.di.buttons.mappers.module as buttonMappers
import com.veltavo.plus.compositions.cards.presentation.state.show.di.show.mappers.module as showMappers

/** The downloads list's show card, built by the mappers the app registers in Koin. */
class ShowCardMappingTest {
    private val show = DownloadContentModel.Show(OfflineShowMetadata("show-1", "Show", "https://img/show.jpg"))

    private fun episode(id: String, reason: DownloadCancelReason, bytes: Long, expiringOn: LocalDateTime?) =
        DownloadEpisode(OfflineVideoMetadata(id, "Episode $id"), DownloadItem("d-$id", reason, bytes, expiringOn))

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `seasons give the episode count, the summed size and the first status rule that matches`() {
        val mapper = startKoin { modules(showMappers, textMappersModule, buttonMappers) }.koin.get<ShowCardStateMapper>()
        val season1 = DownloadContent.Seasons.SeasonEntry(
            1,
            listOf(
                episode("1", DownloadCancelReason.Completed, 700_000_000, LocalDateTime.now().plusDays(2)),
                episode("2", DownloadCancelReason.InProgress, 300_000_000, null),
            ),
        )
        val season2 = DownloadContent.Seasons.SeasonEntry(2, listOf(episode("3", DownloadCancelReason.Expired, 500_000_000, null)))

        val card = mapper.map(Triple(show, DownloadContent.Seasons(listOf(season1, season2)), "profile-1"))

        assertEquals("show-1", card.showId)
        assertEquals("profile-1", card.profileId)
        assertEquals(3, card.numberOfEpisodes)
        assertEquals(String.format(Locale.getDefault(), "%.1f GB", 1.5), card.totalDiskUsage)
        // An ended download wins over one in progress and one expiring soon.
        assertEquals(QueueState.QueuedState(1), card.downloadStatus)
        // Without it, the download in progress wins over the one expiring soon.
        val withoutEnded = mapper.map(Triple(show, DownloadContent.Seasons(listOf(season1)), "profile-1"))
        assertEquals(QueueState.ExpiredCountState(1), withoutEnded.downloadStatus)
        assertEquals(String.format(Locale.getDefault(), "%.1f GB", 1.0), withoutEnded.totalDiskUsage)
    }
}
