/*
 * Adapts the purchase feature's RxJava event stream into a Kotlin Flow so coroutine callers can
 * collect purchase events.
 */
package com.veltavo.plus.common.iap.data.luna

import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.luna.features.purchase.PurchaseFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

internal class LunaPurchaseDataSource(
    private val purchaseFeature: PurchaseFeature
) : LunaPurchaseUpdatesSource {
    override suspend fun observePurchases() : Flow<PurchaseEvent> = purchaseFeature.observePurchaseEvents().asFlow()
}
