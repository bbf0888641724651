/*
 * Maps one DownloadEpisode to the Throwable that represents it.
 */
package com.veltavo.plus.common.ui.mobile;

import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode;

public interface DownloadErrorMapper {
    Throwable mapError(DownloadEpisode downloadEpisode);
}
