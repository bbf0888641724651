package com.veltavo.plus.iap.legacy.presentation.viewmodels

import androidx.lifecycle.LiveData
import com.veltavo.newCommons.EventLiveData

/**
 * The purchase error signal the purchase screens share through one Koin scope: each error reaches
 * the observers of the current channel once. Closing (or clearing) it starts a new channel, so a
 * screen that has answered an error gets no more of it.
 */
class PurchaseErrorResponse {
    private var channel = EventLiveData<Unit>()

    val purchaseErrorEvent: LiveData<Unit> get() = channel

    fun errorEvent(): LiveData<Unit> = channel

    fun asChannel(): LiveData<Unit> = channel

    fun close() {
        channel = EventLiveData()
    }

    fun clear() = close()

    fun reset() = close()
}
