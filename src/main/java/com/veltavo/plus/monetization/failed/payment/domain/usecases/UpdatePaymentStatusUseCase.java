/*
 * Suspending update of a boolean payment status; the caller is resumed with Unit once it
 * completes.
 */
package com.veltavo.plus.monetization.failed.payment.domain.usecases;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UpdatePaymentStatusUseCase {
    Object update(boolean value, Continuation<? super Unit> continuation);
}
