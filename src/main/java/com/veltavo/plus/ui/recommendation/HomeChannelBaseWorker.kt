/*
 * A WorkManager worker whose run starts SDK initialization if needed, triggers a recommended-shows
 * fetch, and blocks until the first non-empty program list arrives. It passes that list to the
 * subclass through onUpdateChannel and then stores the refresh time. Any exception from these
 * steps, including the two-minute timeout, makes the run report failure.
 */
package com.veltavo.plus.ui.recommendation

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.veltavo.luna.LunaSdk
import com.veltavo.plus.LunaSdkInitializer
import com.veltavo.plus.data.DataCache
import com.veltavo.plus.ui.WorkScheduler
import com.veltavo.plus.ui.delegate.CollectionDelegateModel
import com.veltavo.plus.ui.delegate.HomeChannelDelegate
import com.veltavo.plus.utils.ApiEndpoints
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Calendar
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
abstract class HomeChannelBaseWorker(private val context: Context, params: WorkerParameters) :
    Worker(
        context,
        params
    ), KoinComponent {

    /**
     * This and workScheduler are public so subclasses can pass them on when they publish the
     * channel.
     */
    val dataCache: DataCache by inject()
    private val delegate: HomeChannelDelegate by inject()
    private val analytics: LunaSdkInitializer by inject()
    val workScheduler: WorkScheduler by inject()
    private val lunaInitializer: LunaSdk by inject()

    override fun doWork(): Result {
        return try {
            initializeLuna(context)
            refreshChannel()
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    private fun initializeLuna(context: Context) {
        // Initialization errors are only logged, so doWork still goes on to refresh the channel.
        try {
            if (!lunaInitializer.isInitialized()) {
                // The initialization chain is started by subscribe(), and its result is not
                // awaited or checked here.
                analytics.initSdkCompletable(
                    "dplusapac",
                    ApiEndpoints.getProductionApiUrl(),
                    "",
                    "artemis-android"
                ).andThen(analytics.initialize())
                    .subscribe()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    abstract fun onUpdateChannel(context: Context, programData: CollectionDelegateModel)

    private fun refreshChannel() {
        delegate.fetchRecommendedShows()
        // Blocks the worker thread for up to two minutes. A timeout or a stream error throws here,
        // so onUpdateChannel and the refresh-time update are skipped.
        val programData = delegate.getProgramDataObservable().timeout(2, TimeUnit.MINUTES).blockingFirst()
        onUpdateChannel(context, programData)
        // This is only reached after onUpdateChannel returns without throwing.
        dataCache.lastRefreshTime = Calendar.getInstance().timeInMillis
    }

    companion object
}
