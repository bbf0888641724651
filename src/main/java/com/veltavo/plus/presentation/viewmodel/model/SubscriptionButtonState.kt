package com.veltavo.plus.presentation.viewmodel.model

/**
 * What the player's subscription overlay shows for the viewer's access: the mappers pick one from
 * the subscription and territory flags, the overlays turn each into their message and button.
 */
sealed class SubscriptionButtonState {
    object Available : SubscriptionButtonState()
    object Unavailable : SubscriptionButtonState()
    object Hidden : SubscriptionButtonState()
    object Restricted : SubscriptionButtonState()
    object AnonymousUser : SubscriptionButtonState()
    object AnonymousUserError : SubscriptionButtonState()
    object AnonymousSignupNotAllowed : SubscriptionButtonState()
    object SignupNotAllowed : SubscriptionButtonState()
    object SignupNotAllowedMessage : SubscriptionButtonState()
    object LoggedInSignupNotAllowed : SubscriptionButtonState()
    object Upgrade : SubscriptionButtonState()
    object UpgradeAvailable : SubscriptionButtonState()
    object AmazonUpgradeError : SubscriptionButtonState()
    object PurchaseAvailable : SubscriptionButtonState()

    data class Pending(val isPending: Boolean) : SubscriptionButtonState()

    data class UpgradeError(val hideButton: Boolean) : SubscriptionButtonState()

    /** The viewer can buy on the web, at [accountUrl]. */
    data class ActionableMessage(val accountUrl: String) : SubscriptionButtonState()

    /** The entitlement comes through a provider, named by [providerName]. */
    data class MessageState(val providerName: String) : SubscriptionButtonState()
}
