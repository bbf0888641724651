package com.veltavo.plus.downloads.downloader.domain.models

/** A profile with its downloads as the repository lists them (the interface's DownloadItem4). */
typealias ProfileDownload = DownloadItem4
