/*
 * A suspending purchase check that returns a kotlin Result of RestoreInfo or any of its subtypes.
 */
package com.veltavo.luna.domain.usecases.purchase;

import com.veltavo.luna.billing.models.RestoreInfo;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface PurchaseCheckUseCase {
    Object checkPurchase(Continuation<? super Result<? extends RestoreInfo>> continuation);
}
