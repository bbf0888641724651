/*
 * Builds show and episode download cards through mappers resolved from Koin; each test starts its
 * own container with just the modules it needs, and tearDown stops it. The episode() helper makes
 * a DownloadEpisode whose metadata id is the given id and whose download id is that id prefixed
 * with d-, with a cancel reason, a byte size and an optional expiry. The tests then read card
 * fields such as counts, formatted sizes, download status, kicker, time stamp and progress, and
 * check that card ids stay distinct across profiles.
 */
package com.veltavo.plus.compositions.cards

import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState
import com.veltavo.plus.components.presentation.models.progress.ProgressState
import com.veltavo.plus.components.presentation.models.text.downloads.ExpiryState
import com.veltavo.plus.components.presentation.models.text.downloads.QueueState
import com.veltavo.plus.components.presentation.models.text.time.TimeStampModel
import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.components.presentation.models.text.title.Kicker
import com.veltavo.plus.components.presentation.state.di.progress.mappers.progressModule
import com.veltavo.plus.components.presentation.state.di.ratings.mappers.ratingsMappersModule
import com.veltavo.plus.compositions.cards.presentation.state.episode.mappers.EpisodeCardMapper
import com.veltavo.plus.compositions.cards.presentation.state.show.di.episode.mappers.EpisodeMappersModule
import com.veltavo.plus.components.presentation.state.di.text.mappers.textMappersModule
import com.veltavo.plus.compositions.cards.presentation.state.show.mappers.ShowCardStateMapper
import com.veltavo.plus.downloads.cards.presentation.state.di.cardStateModule
import com.veltavo.plus.downloads.cards.presentation.state.mappers.CardStateMapper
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

/** The downloads list's show and episode cards, built by the mappers the app registers in Koin. */
class ShowCardMappingTest {
    /**
     * One show shared by every test; each card mapper takes it together with the content and a
     * profile id.
     */
    private val show = DownloadContentModel.Show(OfflineShowMetadata("show-1", "Show", "https://img/show.jpg"))

    private fun episode(id: String, reason: DownloadCancelReason, bytes: Long, expiringOn: LocalDateTime?) =
        DownloadEpisode(OfflineVideoMetadata(id, "Episode $id"), DownloadItem("d-$id", reason, bytes, expiringOn))

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `seasons give the episode count, the summed size and the first status rule that matches`() {
        // Koin is started inside each test rather than in a @Before because each test loads a
        // different set of modules.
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
        // The three episodes of both seasons are counted together.
        assertEquals(3, card.numberOfEpisodes)
        // Sizes add up over both seasons: 700 + 300 + 500 million bytes is 1.5 billion, shown as
        // 1.5 GB, so a GB here is 10^9 bytes (with 2^30 it would read 1.4 GB).
        assertEquals(String.format(Locale.getDefault(), "%.1f GB", 1.5), card.totalDiskUsage)
        // An ended download wins over one in progress and one expiring soon.
        assertEquals(QueueState.QueuedState(1), card.downloadStatus)
        // Without it, the download in progress wins over the one expiring soon.
        val withoutEnded = mapper.map(Triple(show, DownloadContent.Seasons(listOf(season1)), "profile-1"))
        assertEquals(QueueState.ExpiredCountState(1), withoutEnded.downloadStatus)
        // Season 1 alone holds 700 + 300 million bytes, which gives 1.0 GB.
        assertEquals(String.format(Locale.getDefault(), "%.1f GB", 1.0), withoutEnded.totalDiskUsage)
    }

    @Test
    fun `a downloaded episode becomes its card with kicker, running time, size, button, expiry and progress`() {
        val koin = startKoin {
            modules(textMappersModule, buttonMappers, ratingsMappersModule, progressModule, EpisodeMappersModule.module)
        }.koin
        // The expiry is set relative to now, so only the class of the expiry state is compared
        // below, not its time-dependent contents.
        val expiring = LocalDateTime.now().plusDays(1)
        val episode = DownloadEpisode(
            OfflineVideoMetadata("v-2", "Pilot", subtitle = "The start", duration = 65, seasonNumber = 1, episodeNumber = 2, progress = 50),
            DownloadItem("d-2", DownloadCancelReason.Completed, 700_000_000, expiring),
        )

        val card = koin.get<EpisodeCardMapper>().map(episode to "profile-1")

        assertEquals("profile-1", card.id)
        val state = card.episodeCardState
        // Season 1 and episode 2 become the label S1 E2, and the subtitle is the kicker's second
        // part.
        assertEquals(Kicker.Pair2("S1 E2", "The start"), state.kicker)
        // A duration of 65 becomes TimeText.Pair2(1, 5), which is 65 = 1 × 60 + 5.
        assertEquals(TimeStampModel.Text(TimeText.Pair2(1, 5)), state.timeStamp)
        // 700,000,000 bytes shows as 700 MB, so a MB here is 10^6 bytes (with 2^20 it would be
        // about 667).
        assertEquals(String.format(Locale.getDefault(), "%d MB", 700), state.assetSize)
        assertEquals("d-2", (state.downloadState as DownloadButtonState.Downloaded).id)
        assertEquals(ExpiryState.Expiring::class, state.downloadStatusState::class)
        // Progress 50 is read as a percentage: 50 / 100 gives Watched(0.5f).
        assertEquals(ProgressState.Watched(0.5f), state.progress)
    }

    @Test
    fun `each downloaded episode of the downloads home gets a card id of its own, apart from its profile's header`() {
        val mapper = startKoin {
            modules(showMappers, textMappersModule, buttonMappers, ratingsMappersModule, progressModule, EpisodeMappersModule.module, cardStateModule)
        }.koin.get<CardStateMapper>()
        val episodes = DownloadContent.Episodes(
            listOf(episode("1", DownloadCancelReason.Completed, 1, null), episode("2", DownloadCancelReason.Completed, 1, null))
        )

        // Two episodes mapped for each of two profiles give four ids. All four differ, so an id
        // depends on both the episode and the profile, and none is the bare profile id.
        val ids = listOf("profile-1", "profile-2").flatMap { profileId -> mapper.map(Triple(episodes, show, profileId)).map { it.id } }

        assertEquals(4, ids.toSet().size)
        assertEquals(false, "profile-1" in ids)
    }
}
