/*
 * Turns a downloaded episode's metadata and download record into the state of its card. Each piece
 * is delegated to an injected mapper, and only the season/episode text and the running time are
 * formatted here. The card's id and its video id both come from the video id. Its click and kebab
 * callbacks are empty lambdas, left for the screen to replace.
 */
package com.veltavo.plus.compositions.cards.presentation.state.episode.mappers

import com.veltavo.plus.components.presentation.models.text.episode.SeasonEpisodeState
import com.veltavo.plus.components.presentation.models.text.time.TimeStampModel
import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.components.presentation.models.text.title.Kicker
import com.veltavo.plus.components.presentation.state.buttons.downloads.mappers.DownloadButtonStateMapper
import com.veltavo.plus.components.presentation.state.image.downloads.mappers.DownloadImageMapper
import com.veltavo.plus.components.presentation.state.progress.mappers.ProgressMapper
import com.veltavo.plus.components.presentation.state.ratings.mappers.RatingsMapper
import com.veltavo.plus.components.presentation.state.text.downloads.mappers.ExpiryTextMapper
import com.veltavo.plus.components.presentation.state.text.episode.mappers.EpisodeTextMapper
import com.veltavo.plus.components.presentation.state.text.title.mappers.TitleTextMapper
import com.veltavo.plus.compositions.cards.presentation.models.episode.EpisodeCardState
import com.veltavo.plus.domain.image.Image
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Builds a downloaded episode's card: its image, the "S1 E2" and subtitle kicker, title, running
 * time, ratings, size on disk, download button, expiry and watched progress. Clicks do nothing
 * until the screen attaches its own.
 */
class EpisodeCardStateMapper(
    private val imageMapper: DownloadImageMapper,
    private val kickerMapper: TitleTextMapper,
    private val episodeTextMapper: EpisodeTextMapper,
    private val ratingsMapper: RatingsMapper,
    private val fileSizeMapper: EpisodeFileSizeMapper,
    private val expiryTextMapper: ExpiryTextMapper,
    private val progressMapper: ProgressMapper,
    private val downloadButtonStateMapper: DownloadButtonStateMapper,
) : Mapper<DownloadEpisode, EpisodeCardState> {

    override fun map(param: DownloadEpisode): EpisodeCardState {
        val metadata = param.metadata
        val download = param.download
        // The season and episode numbers go in as a pair. A SeasonEpisode(1, 2) result becomes "S1
        // E2", and EpisodeNone gives no episode text.
        val episodeText = when (val episode = episodeTextMapper.map(metadata.seasonNumber to metadata.episodeNumber)) {
            is SeasonEpisodeState.SeasonEpisode -> "S${episode.season} E${episode.episode}"
            SeasonEpisodeState.EpisodeNone -> null
        }
        // The kicker is built from the episode text and the subtitle, with null as the third part
        // and as the fallback. The card has a kicker only when the result isn't Kicker.None, which
        // the layout uses to put the kicker before the title.
        val kicker = kickerMapper.map(Triple(episodeText, metadata.subtitle, null), fallback = null)
        return EpisodeCardState(
            id = metadata.videoId,
            videoId = metadata.videoId,
            downloadId = download.downloadId,
            imageState = imageMapper.map(Image.ImageUrl(metadata.imageUrl)),
            kicker = kicker,
            hasKicker = kicker != Kicker.None,
            title = metadata.title,
            timeStamp = metadata.duration.toTimeStamp(),
            ratingItems = ratingsMapper.map(metadata.ratings),
            assetSize = fileSizeMapper.map(download),
            downloadState = downloadButtonStateMapper.map(download),
            downloadStatusState = expiryTextMapper.map(download.expiringOn),
            progress = progressMapper.map(metadata.progress),
            onCardClick = { _, _, _ -> },
            onKebabClick = { },
        )
    }

    /** A running time in minutes as "1 h 5 min" parts; none when it is unknown. */
    private fun Int?.toTimeStamp(): TimeStampModel = when {
        // Null, zero and negative minutes give no timestamp. Under an hour, 45 gives Single(45).
        // Otherwise the minutes split into hours and the rest: 125 gives Pair2(2, 5) and 60 gives
        // Pair2(1, 0).
        this == null || this <= 0 -> TimeStampModel.None
        this < MINUTES_PER_HOUR -> TimeStampModel.Text(TimeText.Single(this))
        else -> TimeStampModel.Text(TimeText.Pair2(this / MINUTES_PER_HOUR, this % MINUTES_PER_HOUR))
    }

    /**
     * Minutes per hour, used as the divisor and the modulus of the hour split.
     */
    private companion object {
        const val MINUTES_PER_HOUR = 60
    }
}
