/*
 * Three suspending reads of payment state, each resuming with a kotlin Result: the status itself
 * (any PaymentStatus subtype), whether a payment failed, and whether auto-renew is on.
 */
package com.veltavo.plus.monetization.status.domain.repositories;

import com.veltavo.plus.monetization.status.domain.models.PaymentStatus;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface PaymentStatusRepository {
    Object fetchPaymentStatus(Continuation<? super Result<? extends PaymentStatus>> continuation);

    Object hasFailedPayment(Continuation<? super Result<Boolean>> continuation);

    Object isAutoRenewEnabled(Continuation<? super Result<Boolean>> continuation);
}
