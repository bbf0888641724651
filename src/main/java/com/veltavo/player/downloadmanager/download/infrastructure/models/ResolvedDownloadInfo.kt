/*
 * Holds a content id with its resolved license token, license URL and manifest URL.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.models

internal data class ResolvedDownloadInfo(
    val contentId: String,
    val licenseToken: String,
    val licenseUrl: String,
    val manifestUrl: String
)
