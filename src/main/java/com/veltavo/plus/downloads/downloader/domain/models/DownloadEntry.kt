package com.veltavo.plus.downloads.downloader.domain.models

/** The downloads screens list each profile's downloads under this name. */
typealias DownloadEntry = DownloadItem4
