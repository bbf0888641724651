/*
 * Chooses which subscription button state to show from the user's subscription state and the
 * purchase, login and plan flags. Branches are tested top to bottom and the first match wins, so
 * the web and Amazon provider checks run before the general PaymentProvider check. Whenever no
 * purchase can be offered, the injected AccessStateMapper decides, using only the login and plan
 * flags.
 */
package com.veltavo.plus.mappers

import com.veltavo.plus.presentation.mappers.AccessStateMapper
import com.veltavo.plus.presentation.mappers.PaymentStateMapper
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.viewmodel.model.SubscriptionButtonState

internal class UserSubscriptionStateMapper(private val isPurchaseAllowedToPlanErrorMapper: AccessStateMapper) :
    PaymentStateMapper {
    override fun map(
        userSubscription: SubscriptionState,
        purchaseAvailable: Boolean,
        isLoggedIn: Boolean,
        hasPlans: Boolean,
    ): SubscriptionButtonState = when {
        userSubscription is SubscriptionState.WebPaymentProvider -> {
            // A missing account URL becomes an empty string instead of null.
            SubscriptionButtonState.ActionableMessage(userSubscription.accountUrl.orEmpty())
        }

        userSubscription is SubscriptionState.AmazonProvider -> {
            SubscriptionButtonState.MessageState(userSubscription.provider)
        }

        // Singleton states are compared with equality, and class-based states are checked with is.
        userSubscription == SubscriptionState.SubscriptionPending -> {
            if (purchaseAvailable) {
                SubscriptionButtonState.PurchaseAvailable
            } else {
                isPurchaseAllowedToPlanErrorMapper.map(isLoggedIn, hasPlans)
            }
        }

        userSubscription is SubscriptionState.PaymentProvider -> {
            SubscriptionButtonState.MessageState(userSubscription.provider.orEmpty())
        }

        userSubscription == SubscriptionState.SubscriptionFree -> {
            SubscriptionButtonState.Restricted
        }

        userSubscription == SubscriptionState.SubscriptionNone -> {
            SubscriptionButtonState.Unavailable
        }

        userSubscription == SubscriptionState.SubscriptionUnknown -> {
            SubscriptionButtonState.Hidden
        }

        else -> {
            isPurchaseAllowedToPlanErrorMapper.map(isLoggedIn, hasPlans)
        }
    }
}
