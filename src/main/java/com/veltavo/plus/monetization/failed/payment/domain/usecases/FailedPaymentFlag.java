/*
 * Read and write access to a single boolean pending flag.
 */
package com.veltavo.plus.monetization.failed.payment.domain.usecases;

public interface FailedPaymentFlag {
    boolean getPending();

    void setPending(boolean pending);
}
