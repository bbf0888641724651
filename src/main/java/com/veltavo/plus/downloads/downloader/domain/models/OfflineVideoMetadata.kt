package com.veltavo.plus.downloads.downloader.domain.models

import com.veltavo.plus.domain.image.Image

/**
 * The metadata of a downloaded video that is kept for offline use. Duration is in minutes, progress
 * the watched percentage.
 */
data class OfflineVideoMetadata(
    val videoId: String,
    val title: String,
    val subtitle: String? = null,
    val description: String? = null,
    val longDescription: String? = null,
    val duration: Int? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val imageUrl: String = "",
    val progress: Int = 0,
    val ratings: List<ContentRating> = emptyList(),
    val kicker: String? = null,
    val icons: List<Image> = emptyList(),
    val posterUrl: Image = Image.ImageUrl(imageUrl),
    val thumbnailUrl: Image = Image.ImageUrl(imageUrl),
    val badges: List<DownloadBadge> = emptyList(),
) {
    /** The length as the cards show it: minutes alone under an hour, else hours and minutes. */
    val downloadDuration: DownloadDuration
        get() = duration?.let {
            DownloadDuration.Custom(
                if (it < MINUTES_PER_HOUR) Duration2.Minutes(it.toLong())
                else Duration2.HoursMinutes((it / MINUTES_PER_HOUR).toLong(), (it % MINUTES_PER_HOUR).toLong())
            )
        } ?: DownloadDuration.Unknown

    private companion object {
        const val MINUTES_PER_HOUR = 60
    }
}
