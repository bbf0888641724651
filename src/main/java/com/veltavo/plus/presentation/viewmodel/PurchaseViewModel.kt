/*
 * Starts the purchase flow for an activity on the io dispatcher and signals through
 * purchaseLaunched that a launch was requested.
 */
package com.veltavo.plus.presentation.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.launch

class PurchaseViewModel(
    private val purchaseFeature: PurchaseFeature,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    private val _purchaseLaunched: MutableLiveData<Unit> = MutableLiveData()

    val purchaseLaunched: LiveData<Unit>
        get() = _purchaseLaunched

    fun launchPurchase(activity: Activity) {
        viewModelScope.launch(dispatcherProvider.io()) {
            purchaseFeature.launchPurchaseFlow(activity)
        }
        // Posted as soon as the coroutine is started, not after launchPurchaseFlow returns, so
        // observers are told whatever the flow's outcome.
        _purchaseLaunched.postValue(Unit)
    }
}
