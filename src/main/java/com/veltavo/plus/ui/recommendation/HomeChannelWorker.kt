package com.veltavo.plus.ui.recommendation

import android.content.Context
import androidx.work.WorkerParameters
import com.veltavo.plus.ui.WatchNextCleaner
import com.veltavo.plus.ui.delegate.CollectionDelegateModel

class HomeChannelWorker(context: Context, params: WorkerParameters) :
    HomeChannelBaseWorker(context, params) {

    /**
     * Fresh recommended programs are published to the home channel via the shared cache and
     * scheduler.
     */
    override fun onUpdateChannel(context: Context, programData: CollectionDelegateModel) {
        WatchNextCleaner.publishChannel(context, programData, dataCache, workScheduler)
    }
}
