/*
 * Local read and write of a failed-payment boolean; reads resume with the boolean, and writes
 * resume with Unit.
 */
package com.veltavo.plus.monetization.status.data.api.datasources;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PaymentFlagLocalDataSource {
    Object hasFailedPayment(Continuation<? super Boolean> continuation);

    Object saveFailedPayment(boolean failed, Continuation<? super Unit> continuation);
}
