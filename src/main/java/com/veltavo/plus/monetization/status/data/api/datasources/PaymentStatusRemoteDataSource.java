/*
 * Clears, reads and saves PaymentStatusDetails, each through a suspending call. Unlike the
 * Result-returning sources nearby, getPaymentStatus resumes with the details object itself.
 */
package com.veltavo.plus.monetization.status.data.api.datasources;

import com.veltavo.plus.monetization.status.domain.models.PaymentStatusDetails;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PaymentStatusRemoteDataSource {
    Object clearPaymentStatus(Continuation<? super Unit> continuation);

    Object getPaymentStatus(Continuation<? super PaymentStatusDetails> continuation);

    Object savePaymentStatus(PaymentStatusDetails paymentStatusDetails, Continuation<? super Unit> continuation);
}
