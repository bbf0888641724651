package com.veltavo.plus.downloads.downloader.domain.models

/** What a downloaded video belongs to; a show carries the details its cards and analytics use. */
sealed class DownloadParentItem {
    data class Show(val details: Details) : DownloadParentItem() {
        data class Details(
            val analyticsId: String?,
            val componentId: String,
            val universalId: String?,
            val routeUrl: String,
            val network: Network,
            val title: String
        )

        data class Network(val logo: String, val name: String)
    }
}
