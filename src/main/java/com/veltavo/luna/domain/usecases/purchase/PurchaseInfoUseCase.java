/*
 * A suspending read of purchase info, returned as an Account wrapped in a kotlin Result.
 */
package com.veltavo.luna.domain.usecases.purchase;

import com.veltavo.luna.core.models.domain.Account;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface PurchaseInfoUseCase {
    Object getPurchaseInfo(Continuation<? super Result<Account>> continuation);
}
