/*
 * Navigation outcomes for downloads: none, an offline player keyed by three IDs, or a CMS modal
 * page route.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads

sealed class DownloadsNavigationEvent {
    object NoNavigation: DownloadsNavigationEvent()
    data class OpenOfflinePlayer(val contentId: String, val videoId: String, val downloadId: String): DownloadsNavigationEvent()
    data class OpenCMSModalPage(val pageRoute: String): DownloadsNavigationEvent()
}
