package com.veltavo.plus.common.iap.data.repositories

import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.plus.common.iap.data.luna.LunaPurchaseUpdatesSource
import com.veltavo.plus.common.iap.domain.repositories.IapPurchaseFlowRepository
import kotlinx.coroutines.flow.Flow

/** The purchase events of the store, as the Luna purchase feature reports them. */
internal class IapPurchaseFlowRepositoryImpl(
    private val luna: LunaPurchaseUpdatesSource,
) : IapPurchaseFlowRepository {
    override suspend fun observePurchases(): Flow<PurchaseEvent> = luna.observePurchases()
}
