/*
 * Closed set of subscription states covering the payment source, the lifecycle stage and the flags
 * for what is allowed next.
 */
package com.veltavo.plus.presentation.models

sealed class SubscriptionState {

    /**
     * Unlike its siblings, provider is a var. Changing it after creation changes equals and
     * hashCode.
     */
    data class AmazonProvider(var provider: String): SubscriptionState()
    data class WebPaymentProvider(val accountUrl: String? = null): SubscriptionState()

    data class PaymentProvider (val provider: String?): SubscriptionState()

    object SubscriptionFree: SubscriptionState()
    object SubscriptionUnknown: SubscriptionState()
    object SubscriptionLoading: SubscriptionState()

    object SubscriptionPending: SubscriptionState()
    object SubscriptionExpired: SubscriptionState()
    object SubscriptionNone: SubscriptionState()
    data class SubscriptionTerminated(val isPurchaseAllowed: Boolean): SubscriptionState()
    data class SubscriptionActive(val isUpgradeAllowed: Boolean): SubscriptionState()
    /**
     * The end date stays nullable text and is not parsed here.
     */
    data class GoogleSubscriptionCanceled(val endDate: String?): SubscriptionState()
}
