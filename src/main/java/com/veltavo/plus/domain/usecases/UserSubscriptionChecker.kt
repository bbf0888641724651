/*
 * Tells whether any of the user's subscriptions is in the terminated payment state, for a given
 * list or as a stream mapped from UserFeature.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.domain.Subscription
import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.monetization.status.domain.models.PaymentStatusState

class UserSubscriptionChecker(
    private val userFeature: UserFeature
) {

    /**
     * An empty list gives false.
     */
    fun hasTerminatedSubscription(subscriptions: List<Subscription>) =
        subscriptions.any { it.status == PaymentStatusState.TerminatedState }

    fun observeHasTerminatedSubscription() =
        userFeature.getUserSubscriptions().map { hasTerminatedSubscription(it) }
}
