package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import android.content.Context
import com.google.android.exoplayer2.ext.workmanager.WorkManagerScheduler
import com.google.android.exoplayer2.scheduler.Scheduler
import discovery.koin.core.scope.Scope

/**
 * WorkManager job name is fixed, not partition-specific, so all partitions share one scheduled
 * job.
 */
object SchedulerDefinition : Function2<Scope, discovery.koin.core.parameter.a, Scheduler> {
    override fun invoke(scope: Scope, parameters: discovery.koin.core.parameter.a): Scheduler =
        WorkManagerScheduler(scope.get<Context>(), "ExoDownloadsJob1")
}
