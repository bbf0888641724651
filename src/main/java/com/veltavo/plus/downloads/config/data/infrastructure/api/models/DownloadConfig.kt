package com.veltavo.plus.downloads.config.data.infrastructure.api.models

/** The mediator's name for the data layer's config (Config). */
typealias DownloadConfig = Config
