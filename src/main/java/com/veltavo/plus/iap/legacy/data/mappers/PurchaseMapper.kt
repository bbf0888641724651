package com.veltavo.plus.iap.legacy.data.mappers

import androidx.annotation.StringRes
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.features.purchase.PurchaseEvent

/** The message a purchase step shows the user: failures show the subscription-failed text, other steps none. */
class PurchaseMapper {
    @StringRes
    fun messageFor(event: PurchaseEvent): Int? = when (event) {
        is PurchaseEvent.Failed, is PurchaseEvent.Error, PurchaseEvent.Failure -> R.string.subscription_failed
        else -> null
    }
}
