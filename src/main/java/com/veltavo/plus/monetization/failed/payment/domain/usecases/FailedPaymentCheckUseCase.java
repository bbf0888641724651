/*
 * Suspending check that resumes with a Result holding a boolean or the failure.
 */
package com.veltavo.plus.monetization.failed.payment.domain.usecases;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface FailedPaymentCheckUseCase {
    Object execute(Continuation<? super Result<Boolean>> continuation);
}
