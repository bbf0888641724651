/*
 * Records whether a payment failed by taking a boolean, suspending, and resuming the caller with
 * Unit.
 */
package com.veltavo.plus.monetization.status.domain.repositories;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FailedPaymentRepository {
    Object setFailedPayment(boolean failed, Continuation<? super Unit> continuation);
}
