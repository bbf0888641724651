/*
 * Obtains the ExoPlayer DownloadManager by resolving a fresh DownloadManagerFactory and calling
 * create on it. Because it is registered as a single, create runs once per Koin application and
 * every consumer shares the resulting manager.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.factories.downloadmanager.DownloadManagerFactory
import com.google.android.exoplayer2.offline.DownloadManager
import org.koin.core.scope.Scope

object DownloadManagerDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloadManager> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): DownloadManager =
        scope.get<DownloadManagerFactory>().create()
}
