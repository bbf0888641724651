/*
 * Abstract player view model base that fulfils the PaymentStateMapper contract itself by
 * forwarding map, with its four arguments in the same order, to the mapper given at construction,
 * so subclasses get subscription button state without writing their own mapping.
 */
package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.ViewModel
import com.veltavo.plus.presentation.mappers.PaymentStateMapper
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.viewmodel.model.SubscriptionButtonState

abstract class BasePlayerViewModel2(
    private val playerSubscriptionEventMapper: PaymentStateMapper,
) : ViewModel(), PlayerContract, PaymentStateMapper {

    override fun map(
        userSubscription: SubscriptionState,
        isInternationalNonSubscribed: Boolean,
        isInternationalSubscribed: Boolean,
        isSubscriptionPackageRequired: Boolean,
    ): SubscriptionButtonState {
        return playerSubscriptionEventMapper.map(
            userSubscription,
            isInternationalNonSubscribed,
            isInternationalSubscribed,
            isSubscriptionPackageRequired,
        )
    }
}
