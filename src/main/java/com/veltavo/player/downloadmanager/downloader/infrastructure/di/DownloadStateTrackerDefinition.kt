/*
 * Assembles the DownloadManager.Listener as a DownloadStateTracker from three scope dependencies:
 * the tracker listener, a DownloadMapper and a DownloadTimer. Being a factory, each lookup builds
 * a new tracker and pulls new instances of whichever collaborators are themselves factories.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.DownloadStateTracker
import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.DownloadTimer
import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.DownloadTrackerListener
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.DownloadMapper
import com.google.android.exoplayer2.offline.DownloadManager
import org.koin.core.scope.Scope

object DownloadStateTrackerDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloadManager.Listener> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): DownloadManager.Listener =
        DownloadStateTracker(
            scope.get<DownloadTrackerListener>(),
            scope.get<DownloadMapper>(),
            scope.get<DownloadTimer>()
        )
}
