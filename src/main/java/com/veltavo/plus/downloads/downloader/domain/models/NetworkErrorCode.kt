package com.veltavo.plus.downloads.downloader.domain.models

import com.veltavo.plus.common.network.models.NetworkErrorMessage

/** The connection-failure phrases, as the download error dialogs name them. */
typealias NetworkErrorCode = NetworkErrorMessage

val NetworkErrorMessage.message: String
    get() = toString()
