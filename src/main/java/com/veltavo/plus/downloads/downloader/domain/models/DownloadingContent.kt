package com.veltavo.plus.downloads.downloader.domain.models

/** One downloaded show or movie as the repository hands it out (the interface's DownloadItem2). */
typealias DownloadingContent = DownloadItem2
