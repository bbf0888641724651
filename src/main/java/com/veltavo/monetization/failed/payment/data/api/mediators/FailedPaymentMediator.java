/*
 * Fetches the result of a failed payment through one suspending call whose outcome, success or
 * failure, arrives wrapped in a Kotlin Result.
 */
package com.veltavo.monetization.failed.payment.data.api.mediators;

import com.veltavo.monetization.failed.payment.data.api.models.FailedPaymentResult;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface FailedPaymentMediator {

    Object getPaymentResult(Continuation<? super Result<? extends FailedPaymentResult>> $completion);
}
