/*
 * Maps two flags to a subscription button state: Pending when both are set, otherwise Available or
 * Unavailable by the first flag.
 */
package com.veltavo.plus.presentation.mappers;

import com.veltavo.plus.presentation.viewmodel.model.SubscriptionButtonState;

public final class AccessStateMapper {
    public final SubscriptionButtonState map(boolean z, boolean z2) {
        if (z2 && z) {
            return new SubscriptionButtonState.Pending(true);
        }
        return z ? SubscriptionButtonState.Available.INSTANCE : SubscriptionButtonState.Unavailable.INSTANCE;
    }
}
