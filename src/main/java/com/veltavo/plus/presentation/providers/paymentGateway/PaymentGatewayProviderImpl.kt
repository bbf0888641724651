package com.veltavo.plus.presentation.providers.paymentGateway

import com.veltavo.plus.common.iap.domain.models.IapPurchase
import com.veltavo.plus.presentation.models.PaymentProvider
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.providers.PaymentProviderSource

/**
 * This (Google Play) build's payment gateway: its purchases are the Play store's, and each one's
 * store state becomes the state SubscriptionPurchaseViewModel acts on: an active purchase the
 * expired marker (the view model turns it into SubscriptionActive and tracks its receipt), a
 * terminated one the loading marker (turned into SubscriptionTerminated), a canceled one
 * GoogleSubscriptionCanceled (the purchase holds no end date) and a paused one pending.
 */
class PaymentGatewayProviderImpl : PaymentProviderSource {
    override fun getSourceName(): String = getProviderType().displayName

    override fun getProviderType(): PaymentProvider = PaymentProvider.GOOGLE

    override fun toModel(iapPurchase: IapPurchase): SubscriptionState = when (iapPurchase.status) {
        IapPurchase.Status.Active -> SubscriptionState.SubscriptionExpired
        IapPurchase.Status.Terminated -> SubscriptionState.SubscriptionLoading
        IapPurchase.Status.Canceled -> SubscriptionState.GoogleSubscriptionCanceled(null)
        is IapPurchase.Status.Paused -> SubscriptionState.SubscriptionPending
    }
}
