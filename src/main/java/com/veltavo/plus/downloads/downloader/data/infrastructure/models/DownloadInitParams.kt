/*
 * Bundles a Context and owner id with the config parameters.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.models

import android.content.Context

data class DownloadInitParams(
    val context: Context,
    val ownerId: String,
    val downloadInitConfigParams: DownloadInitConfigParams
)
