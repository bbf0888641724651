/*
 * Exception for a user without a subscription partner. Its shared INSTANCE holds a stack trace
 * from class loading, not from the place where it is thrown.
 */
package com.veltavo.plus.common.iap.domain.models;

public final class NoSubscriptionPartnerException extends Exception {
    public static final NoSubscriptionPartnerException INSTANCE = new NoSubscriptionPartnerException();

    public NoSubscriptionPartnerException() {
        super("User has no subscription partner.");
    }
}
