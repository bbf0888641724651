package com.veltavo.plus.downloads.downloader.domain.models

/** The offline player's playlist lists each profile's downloads under this name. */
typealias DownloadPlaylistItem = DownloadItem4
