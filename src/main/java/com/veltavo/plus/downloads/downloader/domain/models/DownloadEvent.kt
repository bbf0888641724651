package com.veltavo.plus.downloads.downloader.domain.models

/** The downloads of one show, as ObserveDownloadUseCase emits them. */
typealias DownloadEvent = DownloadItem2
