package com.veltavo.plus.downloads.downloader.data.infrastructure.models

/** The download manager is initialised with the same context, owner and config values. */
typealias DownloadConfigParams = DownloadInitParams
