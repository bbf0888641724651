/*
 * Error-level log event reporting that the queue has passed a size threshold, with its message
 * built in the constructor.
 */
package com.veltavo.olof.dispatcher.usecases;

import com.veltavo.olof.LogLevel;
import com.veltavo.olof.models.Empty;
import com.veltavo.olof.system.LogEvent;

public final class QueueBloatEvent implements LogEvent<Empty> {
    public final LogLevel level;
    public final String message;
    /**
     * Never assigned here, so getPayload returns null unless a caller sets it.
     */
    public Empty data;

    public QueueBloatEvent(int threshold, int queueSize) {
        level = LogLevel.ERROR;
        // Example: threshold 500 and size 742 give "Queue Bloat: threshold of 500, have 742 events
        // total".
        message = "Queue Bloat: threshold of " + threshold + ", have " + queueSize + " events total";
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
