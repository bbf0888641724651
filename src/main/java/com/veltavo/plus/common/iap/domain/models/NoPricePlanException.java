/*
 * Exception for a missing price plan. The shared INSTANCE records its stack trace when the class
 * loads.
 */
package com.veltavo.plus.common.iap.domain.models;

public final class NoPricePlanException extends Exception {
    public static final NoPricePlanException INSTANCE = new NoPricePlanException();

    public NoPricePlanException() {
        super("No price plan was found.");
    }
}
