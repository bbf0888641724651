package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.DownloadTimer
import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.TimerTaskScheduler
import discovery.koin.core.scope.Scope

/**
 * Each resolution builds a fresh TimerTaskScheduler, since the module registers this as a factory.
 */
object TimerTaskSchedulerDefinition: Function2<Scope, discovery.koin.core.parameter.a, DownloadTimer> {
    override fun invoke(scope: Scope, parameters: discovery.koin.core.parameter.a): DownloadTimer {
        return TimerTaskScheduler()
    }
}
