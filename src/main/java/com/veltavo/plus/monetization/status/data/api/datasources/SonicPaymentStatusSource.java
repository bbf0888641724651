/*
 * Fetches an SPaymentStatus, resuming the Continuation with a Result that holds the status or the
 * failure.
 */
package com.veltavo.plus.monetization.status.data.api.datasources;

import com.veltavo.sonicclient.model.SPaymentStatus;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface SonicPaymentStatusSource {
    Object fetchPaymentStatus(Continuation<? super Result<SPaymentStatus>> continuation);
}
