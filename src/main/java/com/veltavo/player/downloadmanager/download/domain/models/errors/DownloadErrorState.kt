package com.veltavo.player.downloadmanager.download.domain.models.errors

/** Download failures as the download manager reports them. */
sealed class DownloadErrorState : Exception() {
    data class NoInternalStorageSpaceLeft(val exception: Exception) : DownloadErrorState()
    data class UnknownDownloadErrorState(val exception: Exception) : DownloadErrorState()
    object DownloadAssetNotFound : DownloadErrorState()
}
