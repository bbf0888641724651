/*
 * Stores a boolean flag, suspending until the save finishes and then resuming with Unit.
 */
package com.veltavo.plus.monetization.failed.payment.domain.usecases;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SavePaymentFlagUseCase {
    Object save(boolean value, Continuation<? super Unit> continuation);
}
