/*
 * Schedules two unique periodic WorkManager jobs: a home-channel job every 24 hours and a
 * watch-next job every hour. Each job is enqueued under its own tag name, so repeated scheduling
 * does not stack duplicate jobs. The two jobs differ in how they treat one that is already
 * scheduled.
 */
package com.veltavo.plus.ui

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.veltavo.plus.data.DataCache
import com.veltavo.plus.ui.recommendation.HomeChannelWorker
import com.veltavo.plus.ui.recommendation.WatchNextWorker
import java.util.concurrent.TimeUnit

class WorkScheduler(
    homeChannelDataSource: DataCache
) {
    fun scheduleHomeChannelWork(context: Context) {
        val adRequest =
            PeriodicWorkRequestBuilder<HomeChannelWorker>(
                24,
                TimeUnit.HOURS
            ).addTag(WorkTags.homeChannelTag()).apply {
                // On Android 10 (API 29) the daily job has no network constraint. On every other
                // version it waits for a connected network.
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
                    setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                }
            }.build()

        // KEEP leaves any job already queued under this name untouched, so repeated calls do not
        // reset its 24-hour period.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                WorkTags.homeChannelTag(),
                ExistingPeriodicWorkPolicy.KEEP,
                adRequest
            )
    }

    fun scheduleWatchNextWork(baseContext: Context) {
        val refreshRequest =
            PeriodicWorkRequestBuilder<WatchNextWorker>(
                1,
                TimeUnit.HOURS
            ).setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            ).build()

        // REPLACE cancels any queued watch-next job and enqueues this one, so each call restarts
        // the hourly schedule.
        WorkManager.getInstance(baseContext)
            .enqueueUniquePeriodicWork(
                WorkTags.watchNextTag(),
                ExistingPeriodicWorkPolicy.REPLACE,
                refreshRequest
            )
    }
}
