package com.veltavo.plus.downloads.downloader.domain.models

/** Observing the downloads of one show yields that show's entry under this name. */
typealias DownloadError = DownloadItem2
