/*
 * Describes a payment source by name and provider type, and converts an in-app purchase into a
 * subscription state model.
 */
package com.veltavo.plus.presentation.providers;

import com.veltavo.plus.common.iap.domain.models.IapPurchase;
import com.veltavo.plus.presentation.models.PaymentProvider;
import com.veltavo.plus.presentation.models.SubscriptionState;

public interface PaymentProviderSource {
    String getSourceName();

    PaymentProvider getProviderType();

    SubscriptionState toModel(IapPurchase iapPurchase);
}
