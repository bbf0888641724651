package com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers

import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.DownloadStateEntity
import com.veltavo.player.downloadmanager.download.domain.models.DownloadPausedReason
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState

internal class DownloadStateMapper {

    /**
     * Each stored name is matched against a state class's simple name. If a state class is
     * renamed, rows saved under the old name come back as Unknown.
     */
    fun toDownloadState(downloadStateEntity: DownloadStateEntity) = when (downloadStateEntity.downloadState) {
        DownloadState.Paused::class.java.simpleName -> DownloadState.Paused(toPausedReason(downloadStateEntity.reason))
        DownloadState.Pending::class.java.simpleName -> DownloadState.Pending
        DownloadState.Removing::class.java.simpleName -> DownloadState.Removing
        DownloadState.Downloading::class.java.simpleName -> DownloadState.Downloading
        DownloadState.Downloaded::class.java.simpleName -> DownloadState.Downloaded
        DownloadState.Failed::class.java.simpleName -> DownloadState.Failed(downloadStateEntity.reason)
        DownloadState.Expired::class.java.simpleName -> DownloadState.Expired
        else -> DownloadState.Unknown
    }

    /**
     * A null, empty or unmatched reason string falls through to USER_PAUSE.
     */
    fun toPausedReason(pausedReason: String?) = when (pausedReason) {
        DownloadPausedReason.WAITING_FOR_NETWORK.pausedReason -> DownloadPausedReason.WAITING_FOR_NETWORK
        DownloadPausedReason.WAITING_FOR_WIFI.pausedReason -> DownloadPausedReason.WAITING_FOR_WIFI
        DownloadPausedReason.INSUFFICIENT_SPACE.pausedReason -> DownloadPausedReason.INSUFFICIENT_SPACE
        DownloadPausedReason.UNKNOWN.pausedReason -> DownloadPausedReason.UNKNOWN
        else -> DownloadPausedReason.USER_PAUSE
    }

    /**
     * Only Failed and Paused get a reason here. All other states keep the entity's default empty
     * reason.
     */
    fun toDownloadStateEntity(downloadState: DownloadState) = when (downloadState) {
        is DownloadState.Failed -> DownloadStateEntity(downloadState::class.java.simpleName, downloadState.reason)
        is DownloadState.Paused -> DownloadStateEntity(
            downloadState::class.java.simpleName,
            downloadState.reason.pausedReason
        )
        else -> DownloadStateEntity(downloadState::class.java.simpleName)
    }
}
