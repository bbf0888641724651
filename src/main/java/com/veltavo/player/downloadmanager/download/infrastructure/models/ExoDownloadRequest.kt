/*
 * Bundles an ExoPlayer DownloadRequest with the DRM license and manifest URL of the same download.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.models

import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense
import com.google.android.exoplayer2.offline.DownloadRequest

internal data class ExoDownloadRequest(
    val drmLicense: DrmLicense,
    val manifestUrl: String,
    val downloadRequest: DownloadRequest
)
