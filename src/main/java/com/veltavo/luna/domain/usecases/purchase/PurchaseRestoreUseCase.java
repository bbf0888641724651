/*
 * A suspending purchase restore whose success value is a RestoreLoginInfo inside a kotlin Result.
 */
package com.veltavo.luna.domain.usecases.purchase;

import com.veltavo.luna.core.models.domain.RestoreLoginInfo;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface PurchaseRestoreUseCase {
    Object restorePurchases(Continuation<? super Result<RestoreLoginInfo>> continuation);
}
