package com.veltavo.player.downloadmanager.download.infrastructure.playbackinfo

import com.veltavo.player.downloadmanager.download.infrastructure.models.ResolvedDownloadInfo
import kotlinx.coroutines.flow.Flow

/** Resolves the stream and licence of a content item: to download it, or to renew a downloaded one. */
internal interface PlaybackInfoProvider {
    fun observePlaybackInfo(contentId: String, downloadId: String, videoQuality: String): Flow<ResolvedDownloadInfo>

    fun observeRenewalPlaybackInfo(contentId: String, downloadId: String, videoQuality: String): Flow<ResolvedDownloadInfo>
}
