/*
 * Declares the contract that turns a subscription state and three flags into the button state
 * shown for it.
 */
package com.veltavo.plus.presentation.mappers;

import com.veltavo.plus.presentation.models.SubscriptionState;
import com.veltavo.plus.presentation.viewmodel.model.SubscriptionButtonState;

public interface PaymentStateMapper {
    SubscriptionButtonState map(SubscriptionState subscriptionState, boolean z, boolean z2, boolean z3);
}
