/*
 * Runs a WorkManager job that asks the injected home channel delegate to fetch continue-watching
 * data, then subscribes to its watch-next observable. The job reports success once subscribed, and
 * an exception from the fetch or subscribe call reports failure.
 */
package com.veltavo.plus.ui.recommendation

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.veltavo.plus.data.DataCache
import com.veltavo.plus.ui.WatchNextCleaner
import com.veltavo.plus.ui.delegate.HomeChannelDelegate
import com.veltavo.plus.ui.delegate.WatchNextData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class HomeWatchNextBaseWorker constructor(
    context: Context,
    params: WorkerParameters,
) : Worker(context, params), KoinComponent {
    val channelHandler: HomeChannelDelegate by inject()
    val dataStore: DataCache by inject()
    val channelManager: WatchNextCleaner by inject()

    override fun doWork(): Result {
        return try {
            channelHandler.fetchContinueWatching()
            channelHandler.getWatchNextObservable().subscribe { data -> onDataReceived(data) }
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    /**
     * Receives each emitted WatchNextData, and subclasses may use the injected cache and cleaner
     * here.
     */
    abstract fun onDataReceived(watchNextData: WatchNextData)
}
