package com.veltavo.player.downloadmanager.download.infrastructure.mapper

/** The downloader maps its download errors through this, under this name (MediaMapperDefinition builds it). */
internal typealias MediaMapper = DownloadErrorMapper
