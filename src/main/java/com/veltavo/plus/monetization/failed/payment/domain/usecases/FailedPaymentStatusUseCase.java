/*
 * Suspending query whose Result holds a boolean failed-payment status or the error.
 */
package com.veltavo.plus.monetization.failed.payment.domain.usecases;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface FailedPaymentStatusUseCase {
    Object execute(Continuation<? super Result<Boolean>> continuation);
}
