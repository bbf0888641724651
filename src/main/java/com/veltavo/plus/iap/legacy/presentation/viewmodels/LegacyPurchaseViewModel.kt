/*
 * Relays the purchase feature's state events into LiveData: it subscribes when the view model is
 * built, delivers on the main thread, and disposes when the view model is cleared.
 */
package com.veltavo.plus.iap.legacy.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.luna.features.purchase.PurchaseFeature
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** The purchase feature's events for the screens of the older purchase flow, on the main thread. */
class LegacyPurchaseViewModel(purchaseFeature: PurchaseFeature) : ViewModel() {
    private val events = MutableLiveData<PurchaseEvent>()
    val purchaseEvents: LiveData<PurchaseEvent> get() = events

    /**
     * Setting a LiveData value directly needs the main thread, which the observeOn step gives.
     */
    private val disposable: Disposable = purchaseFeature.observePurchaseState()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { events.value = it }

    override fun onCleared() {
        // Stops the stream from writing to a cleared view model.
        disposable.dispose()
    }
}
