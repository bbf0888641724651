package com.veltavo.player.downloadmanager.download.infrastructure.models

import com.google.android.exoplayer2.offline.DownloadHelper

/** A download whose helper has been prepared for the resolved stream; the helper is released once its request is built. */
internal data class PreparedDownload(
    val downloadHelper: DownloadHelper,
    val resolvedDownloadInfo: ResolvedDownloadInfo
)
