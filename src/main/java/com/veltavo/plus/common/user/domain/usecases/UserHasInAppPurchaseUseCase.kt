package com.veltavo.plus.common.user.domain.usecases

import com.veltavo.luna.billing.google.data.api.BillingApi
import kotlinx.coroutines.rx2.await

/** Whether the store's billing client holds a purchase of this user's. */
class UserHasInAppPurchaseUseCase(private val billingApi: BillingApi) {
    suspend operator fun invoke(): Result<Boolean> = runCatching { billingApi.queryPurchases().await().isNotEmpty() }
}
