/*
 * Builds a Widevine-protected media item for a download from its manifest and license URLs,
 * reusing the one injected builder.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.factories.mediaitem

import com.veltavo.player.downloadmanager.download.infrastructure.models.ResolvedDownloadInfo
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.Util

internal class DrmMediaItemCreator(private val mediaItemBuilder: MediaItem.Builder) : MediaItemFactory {

  override fun createMediaItem(resolvedDownloadInfo: ResolvedDownloadInfo): MediaItem {
    // The MIME type is inferred from the manifest URL, e.g. a path ending in .mpd infers DASH and
    // gives application/dash+xml, while an unrecognised type gives null.
    val mimeType = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(resolvedDownloadInfo.manifestUrl))
    return mediaItemBuilder
      .setUri(resolvedDownloadInfo.manifestUrl)
      .setMimeType(mimeType)
      .setDrmUuid(C.WIDEVINE_UUID)
      .setDrmLicenseUri(resolvedDownloadInfo.licenseUrl)
      .build()
  }
}
