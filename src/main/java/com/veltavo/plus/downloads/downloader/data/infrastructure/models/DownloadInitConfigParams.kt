/*
 * Carries the server, version and identity values that the gps mappers turn into network client
 * configuration.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.models

data class DownloadInitConfigParams(
    val downloadUrl: String,
    val osVersion: String,
    val appFlavour: String,
    val appVersion: String,
    val realm: String,
    val siteLookupKey: String,
    val bid: String,
    val hth: String,
    val isDebug: Boolean
)
