package com.veltavo.plus.downloads.downloader.domain.models

/** Where one asset's download stands, as DownloadRepository.observeDownloadStatus hands it out (its DownloadItem2). */
typealias DownloadStatus = DownloadItem2
