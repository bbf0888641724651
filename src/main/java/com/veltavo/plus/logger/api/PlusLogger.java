/*
 * Logging interface for plain messages, throwables, or a throwable paired with a message.
 */
package com.veltavo.plus.logger.api;

public interface PlusLogger {
    void logInfo(String message);

    void logThrowable(Throwable throwable);

    void logError(Throwable throwable, String message);
}
