/*
 * Immutable pair of download settings: video quality and cellular download permission.
 */
package com.veltavo.plus.downloads.config.domain.models

data class DownloadConfig(
    val videoQuality: DownloadQuality,
    val isCellularDownloadEnabled: Boolean
)
