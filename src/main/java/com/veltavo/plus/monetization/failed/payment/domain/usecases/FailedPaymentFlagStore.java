/*
 * Keeps the pending flag in a public field that starts false; the getter and setter read and write
 * that field directly.
 */
package com.veltavo.plus.monetization.failed.payment.domain.usecases;

public final class FailedPaymentFlagStore implements FailedPaymentFlag {
    public boolean pending;

    @Override
    public boolean getPending() {
        return this.pending;
    }

    @Override
    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
