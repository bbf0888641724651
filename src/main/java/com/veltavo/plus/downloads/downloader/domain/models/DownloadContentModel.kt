package com.veltavo.plus.downloads.downloader.domain.models

/** What a group of downloads belongs to: a show or a movie, with its offline metadata. */
sealed class DownloadContentModel {
    data class Show(val details: OfflineShowMetadata) : DownloadContentModel()

    data class Movie(val details: OfflineVideoMetadata) : DownloadContentModel()
}
