/*
 * Binds the DownloadErrorStore interface to a DownloadErrorRepository that takes no dependencies.
 * As a factory definition, each lookup constructs a new repository instance.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.data.DownloadErrorStore
import com.veltavo.player.downloadmanager.download.infrastructure.errors.DownloadErrorRepository
import org.koin.core.scope.Scope

object DownloadErrorRepositoryDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloadErrorStore> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): DownloadErrorStore =
        DownloadErrorRepository()
}
