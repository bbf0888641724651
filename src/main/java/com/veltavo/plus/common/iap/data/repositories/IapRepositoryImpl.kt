/*
 * Each method asks the Luna data source for one result and converts it into domain models with the
 * two mappers. Failures from the lookup pass through unchanged. hasActiveSubscription reuses
 * getPurchases rather than calling the data source itself.
 */
package com.veltavo.plus.common.iap.data.repositories

import com.veltavo.plus.common.iap.data.luna.LunaIapDataSource
import com.veltavo.plus.common.iap.data.mappers.PricePlanMapper
import com.veltavo.plus.common.iap.data.mappers.SubscriptionResultMapper
import com.veltavo.plus.common.iap.domain.models.IapPurchase
import com.veltavo.plus.common.iap.domain.models.PricePlan
import com.veltavo.plus.common.iap.domain.repositories.IapRepository

/** The price plans on sale and the user's purchases, from Luna's billing lookups. */
internal class IapRepositoryImpl(
    private val luna: LunaIapDataSource,
    private val pricePlanMapper: PricePlanMapper,
    private val subscriptionResultMapper: SubscriptionResultMapper,
) : IapRepository {
    override suspend fun getProduct(): Result<PricePlan> =
        luna.fetchProduct().mapCatching(pricePlanMapper::toDomainPricePlan)

    /**
     * Uses map rather than mapCatching, so an exception thrown by the mapper reaches the caller
     * instead of becoming a failed Result.
     */
    override suspend fun getProducts(): Result<List<PricePlan>> =
        luna.fetchProducts().map(pricePlanMapper::toDomainPricePlans)

    override suspend fun getPurchase(): Result<IapPurchase> =
        luna.fetchSubscription().mapCatching(subscriptionResultMapper::toDomainSubscription)

    override suspend fun getPurchases(): Result<List<IapPurchase>> =
        luna.fetchSubscriptions().mapCatching(subscriptionResultMapper::toDomainSubscriptions)

    /**
     * The raw id of the subscription that fetchSubscription returns, with no mapper involved.
     */
    override suspend fun getSubscriptionId(): Result<String> = luna.fetchSubscription().map { it.id }

    /** A canceled subscription still counts until it ends. */
    override suspend fun hasActiveSubscription(): Boolean = getPurchases().getOrDefault(emptyList()).any {
        // Terminated and Paused purchases do not count. A failed lookup counts as no subscription,
        // through getOrDefault.
        it.status == IapPurchase.Status.Active || it.status == IapPurchase.Status.Canceled
    }
}
