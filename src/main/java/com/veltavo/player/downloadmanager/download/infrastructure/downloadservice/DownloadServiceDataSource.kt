package com.veltavo.player.downloadmanager.download.infrastructure.downloadservice

/**
 * The download service commands (add, pause, resume, remove, requirements) that
 * ExoDownloadServiceDataSource sends; the same contract is declared as DownloadServiceController.
 */
typealias DownloadServiceDataSource = DownloadServiceController
