/*
 * Defines the account screen's effects as sealed hierarchies so consumers can match them
 * exhaustively: one set describes how the subscription area should look, the other which external
 * page to open.
 */
package com.veltavo.plus.presentation.models

sealed class AccountEffect {

    /**
     * Nested inside AccountEffect but not a subtype of it, so these values cannot be passed where
     * an AccountEffect is expected.
     */
    sealed class SubscriptionDisplayEffect {
        object DisplayLoading : SubscriptionDisplayEffect()
        data class DisplaySubscriptionTerminated(val showManageSubscriptionButton: Boolean) : SubscriptionDisplayEffect()
        /**
         * endDate is nullable, so consumers must handle a cancellation with no known end date.
         */
        data class DisplaySubscriptionCanceled(val endDate: String?) : SubscriptionDisplayEffect()
        object DisplayExpired : SubscriptionDisplayEffect()
        data class DisplayCustomProviderSubscription(val provider: String, val showChangePlanButton: Boolean) : SubscriptionDisplayEffect()
        data class DisplayActiveGoogleSubscription(val showChangePlanButton: Boolean) : SubscriptionDisplayEffect()
        data class DisplayPartnerSubscription(val partnerName: String) : SubscriptionDisplayEffect()
        data class DisplayUserName(val userName: String) : SubscriptionDisplayEffect()
        object DisplayEmpty : SubscriptionDisplayEffect()
        object DisplayRenewal : SubscriptionDisplayEffect()
        object DisplayNoSubscription : SubscriptionDisplayEffect()
    }

    sealed class ExternalLaunchEffect : AccountEffect() {
        object OpenHelpCenter : ExternalLaunchEffect()
        object OpenTermsOfUse : ExternalLaunchEffect()
        object OpenPartnerSite : ExternalLaunchEffect()
        data class OpenExternalWebUrl(val url: String) : ExternalLaunchEffect()
    }
}
