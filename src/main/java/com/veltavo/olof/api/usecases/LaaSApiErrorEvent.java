/*
 * Error-level log event whose payload is an error response from the log service.
 */
package com.veltavo.olof.api.usecases;

import com.veltavo.olof.LogLevel;
import com.veltavo.olof.api.LaaSApiErrorResponse;
import com.veltavo.olof.system.LogEvent;

public final class LaaSApiErrorEvent implements LogEvent<LaaSApiErrorResponse> {
    public final LaaSApiErrorResponse response;
    /**
     * The constructor leaves this unset, so getMessage returns null until some code assigns this
     * public field.
     */
    public String message;
    /**
     * Fixed at ERROR for every instance.
     */
    public final LogLevel level = LogLevel.ERROR;

    public LaaSApiErrorEvent(LaaSApiErrorResponse response) {
        this.response = response;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public LaaSApiErrorResponse getPayload() {
        return response;
    }

    @Override
    public LogLevel getLevel() {
        return level;
    }
}
