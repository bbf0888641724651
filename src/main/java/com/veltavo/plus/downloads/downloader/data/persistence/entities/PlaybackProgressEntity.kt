package com.veltavo.plus.downloads.downloader.data.persistence.entities

/** A row of the offline_playback_progress table (PlaybackProgressDaoImpl's columns). */
data class PlaybackProgressEntity(
    val userId: String?,
    val profileId: String?,
    val assetId: String?,
    val progress: Long,
    val timestamp: Long
)
