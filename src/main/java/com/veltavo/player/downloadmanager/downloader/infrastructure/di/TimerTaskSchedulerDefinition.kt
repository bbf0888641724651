/*
 * Binds DownloadTimer to a new TimerTaskScheduler that has no dependencies. It is a factory
 * definition, so each DownloadStateTracker built through the scope receives its own timer
 * instance.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.DownloadTimer
import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.TimerTaskScheduler
import org.koin.core.scope.Scope

object TimerTaskSchedulerDefinition: Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloadTimer> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): DownloadTimer {
        return TimerTaskScheduler()
    }
}
