package com.veltavo.plus.downloads.downloader.data.models

/** Where a download stands, in the app's terms; Paused and Failed carry their reason text. */
sealed class DownloadStateModel {
    object Pending : DownloadStateModel()
    object Downloading : DownloadStateModel()
    object Downloaded : DownloadStateModel()
    object Expired : DownloadStateModel()
    object Unknown : DownloadStateModel()
    data class Paused(val reason: String) : DownloadStateModel()
    data class Failed(val reason: String) : DownloadStateModel()
}
