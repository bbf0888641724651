package com.veltavo.plus.common.iap.data.luna

import com.veltavo.luna.billing.models.RestoreInfo
import com.veltavo.luna.core.models.domain.Account
import com.veltavo.luna.core.models.domain.Subscription
import com.veltavo.luna.features.UserFeature
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.common.iap.data.luna.models.LunaProduct
import com.veltavo.plus.common.iap.domain.models.NoPricePlanException
import kotlinx.coroutines.rx2.await

/**
 * The Luna billing lookups: price plans through the purchase feature, the user's account and
 * subscriptions through the user feature, and the store's purchase through the purchase feature.
 */
internal class LunaIapDataSourceImpl(
    private val purchaseFeature: PurchaseFeature,
    private val userFeature: UserFeature,
) : LunaIapDataSource {
    override suspend fun fetchAccount(): Result<Account> =
        runCatching { Account(userFeature.getUserId(), userFeature.getUserEmail()) }

    override suspend fun fetchBillingResult(): Result<RestoreInfo> =
        runCatching { purchaseFeature.getRestoreInfo().await() }

    /** The cheapest plan on sale. */
    override suspend fun fetchProduct(): Result<LunaProduct> = fetchProducts().mapCatching { products ->
        products.minByOrNull { it.product.price } ?: throw NoPricePlanException()
    }

    override suspend fun fetchProducts(): Result<List<LunaProduct>> = runCatching {
        purchaseFeature.getProducts().await().map { (id, details) -> LunaProduct(details, id) }
    }

    /** The user's first subscription (fails when he has none). */
    override suspend fun fetchSubscription(): Result<Subscription> = fetchSubscriptions().mapCatching { it.first() }

    override suspend fun fetchSubscriptions(): Result<List<Subscription>> =
        runCatching { userFeature.getUserSubscriptions().firstOrError().await() }
}
