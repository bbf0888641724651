package com.veltavo.olof.system;

import com.veltavo.olof.LogLevel;

/**
 * A log event with a message, a level and an optional payload of type T.
 */
public interface LogEvent<T> {

    String getMessage();

    T getPayload();

    LogLevel getLevel();

}
