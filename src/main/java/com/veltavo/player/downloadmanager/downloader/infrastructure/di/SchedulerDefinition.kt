/*
 * Schedules download work through ExoPlayer's WorkManagerScheduler using the fixed work name
 * "ExoDownloadsJob1". Unlike the cache and database, that name does not include the partition
 * name, so every partition uses it.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import android.content.Context
import com.google.android.exoplayer2.ext.workmanager.WorkManagerScheduler
import com.google.android.exoplayer2.scheduler.Scheduler
import org.koin.core.scope.Scope

object SchedulerDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, Scheduler> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): Scheduler =
        WorkManagerScheduler(scope.get<Context>(), "ExoDownloadsJob1")
}
