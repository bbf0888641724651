/*
 * Stored download state: a state class name and an optional reason.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.models

internal data class DownloadStateEntity(
    val downloadState: String,
    val reason: String = ""
)
