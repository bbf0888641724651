/*
 * Data source for in-app purchase data: the account, the products, the subscriptions and billing
 * restore info. Each item is fetched by a suspending call that returns a Result, so a failure
 * comes back as a value rather than being thrown. Products and subscriptions each have a
 * single-item and a list variant.
 */
package com.veltavo.plus.common.iap.data.luna;

import com.veltavo.luna.billing.models.RestoreInfo;
import com.veltavo.luna.core.models.domain.Account;
import com.veltavo.luna.core.models.domain.Subscription;
import com.veltavo.plus.common.iap.data.luna.models.LunaProduct;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface LunaIapDataSource {
    Object fetchAccount(Continuation<? super Result<Account>> continuation);

    /**
     * The wildcard type lets an implementation return any RestoreInfo subtype.
     */
    Object fetchBillingResult(Continuation<? super Result<? extends RestoreInfo>> continuation);

    Object fetchProduct(Continuation<? super Result<LunaProduct>> continuation);

    Object fetchProducts(Continuation<? super Result<? extends List<LunaProduct>>> continuation);

    Object fetchSubscription(Continuation<? super Result<Subscription>> continuation);

    Object fetchSubscriptions(Continuation<? super Result<? extends List<Subscription>>> continuation);
}
