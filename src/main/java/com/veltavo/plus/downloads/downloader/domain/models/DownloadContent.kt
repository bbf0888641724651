package com.veltavo.plus.downloads.downloader.domain.models

/**
 * The downloaded videos of one show or movie: a series grouped by season, loose episodes, or a
 * single movie.
 */
sealed class DownloadContent {
    /** Every downloaded video it holds. */
    val videos: List<DownloadEpisode>
        get() = when (this) {
            is Seasons -> seasons.flatMap { it.episodes }
            is Episodes -> episodes
            is MovieDownloadContent -> listOf(movie)
        }

    data class Seasons(val seasons: List<SeasonEntry>) : DownloadContent() {
        /** One season's downloaded episodes; season number 0 is shown without a header. */
        data class SeasonEntry(val seasonNumber: Int, val episodes: List<DownloadEpisode>)
    }

    data class Episodes(val episodes: List<DownloadEpisode>) : DownloadContent()

    data class MovieDownloadContent(val movie: DownloadEpisode) : DownloadContent()
}
