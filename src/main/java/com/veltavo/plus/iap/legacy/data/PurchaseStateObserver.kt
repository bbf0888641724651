package com.veltavo.plus.iap.legacy.data

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.veltavo.plus.iap.legacy.data.mappers.PurchaseMapper
import com.veltavo.plus.iap.legacy.presentation.viewmodels.LegacyPurchaseViewModel

/**
 * Shows the message of each purchase step of [legacyViewModel] (as [purchaseMapper] maps it) while
 * [lifecycleOwner] is started; made for this side effect alone.
 */
class PurchaseStateObserver(
    lifecycleOwner: LifecycleOwner,
    context: Context,
    legacyViewModel: LegacyPurchaseViewModel,
    purchaseMapper: PurchaseMapper,
) {
    init {
        legacyViewModel.purchaseEvents.observe(lifecycleOwner) { event ->
            purchaseMapper.messageFor(event)?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
        }
    }
}
