/*
 * Error-level log event reporting a queue over its size limit, with its message built in the
 * constructor.
 */
package com.veltavo.olof.dispatcher.usecases;

import com.veltavo.olof.LogLevel;
import com.veltavo.olof.models.Empty;
import com.veltavo.olof.system.LogEvent;

public final class QueueOverflowEvent implements LogEvent<Empty> {
    public final String message;
    public final LogLevel level;
    /**
     * Never assigned here, so getPayload returns null unless a caller sets it.
     */
    public Empty data;

    /**
     * Size comes first and limit second, but the message names the limit first; (1200, 1000)
     * yields "Queue Overflow: max size of 1000, dropping 1200 events".
     */
    public QueueOverflowEvent(int queueSize, int queueLimit) {
        level = LogLevel.ERROR;
        message = "Queue Overflow: max size of " + queueLimit + ", dropping " + queueSize + " events";
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Empty getPayload() {
        return data;
    }


    @Override
    public LogLevel getLevel() {
        return level;
    }
}
