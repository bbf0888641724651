package com.veltavo.player.downloadmanager.download.infrastructure.mapper

/** The request creator and licence renewer map their licence errors through this, under this name. */
internal typealias MediaFormatMapper = LicenseErrorMapper
