/*
 * A Throwable subclass, not an Exception, so catch blocks for Exception skip it; it keeps its
 * message and cause.
 */
package com.veltavo.luna.core.models.data;

public class DataException extends Throwable {
    public final String message;

    public DataException(String message, Throwable throwable) {
        super(message, throwable);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
