/*
 * Suspending use case that resumes with a Result holding a PaymentStatus, or any subtype of it, or
 * the failure.
 */
package com.veltavo.plus.monetization.failed.payment.domain.usecases;

import com.veltavo.plus.monetization.status.domain.models.PaymentStatus;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface PaymentStatusUseCase {
    Object execute(Continuation<? super Result<? extends PaymentStatus>> continuation);
}
