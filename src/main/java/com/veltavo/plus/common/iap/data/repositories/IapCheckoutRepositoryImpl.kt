package com.veltavo.plus.common.iap.data.repositories

import com.veltavo.luna.billing.BillingErrors
import com.veltavo.luna.billing.models.RestoreInfo
import com.veltavo.plus.common.iap.data.luna.LunaIapDataSource
import com.veltavo.plus.common.iap.domain.models.IapCheckoutResult
import com.veltavo.plus.common.iap.domain.models.NoSubscriptionPartnerException
import com.veltavo.plus.common.iap.domain.repositories.IapCheckoutRepository
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.models.PaymentProvider
import kotlinx.coroutines.withContext

/**
 * The partner the user's subscription was bought through: the store that holds its purchase, as
 * the billing's restore info names it. A store that holds no purchase means no partner
 * ([NoSubscriptionPartnerException]); other failures come back as they are.
 */
internal class IapCheckoutRepositoryImpl(
    private val luna: LunaIapDataSource,
    private val dispatcherProvider: DispatcherProvider,
) : IapCheckoutRepository {
    override suspend fun checkout(): Result<IapCheckoutResult> = withContext(dispatcherProvider.io) {
        luna.fetchBillingResult().fold(
            { info ->
                val store = if (info is RestoreInfo.Amazon) PaymentProvider.AMAZON else PaymentProvider.GOOGLE
                Result.success(IapCheckoutResult(store.displayName))
            },
            { Result.failure(if (it is BillingErrors.RestoreError) NoSubscriptionPartnerException() else it) },
        )
    }
}
