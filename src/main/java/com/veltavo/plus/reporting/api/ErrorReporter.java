/*
 * Contract for an error reporter with start, named event logging and handled exception reporting,
 * each report taking an attribute map; the nested helper fills in an omitted map.
 */
package com.veltavo.plus.reporting.api;

import java.util.Map;

public interface ErrorReporter {
    void logEvent(String eventName, Map<String, ? extends Object> attributes);

    void reportHandledException(Throwable throwable, Map<String, ? extends Object> attributes);

    void start();

    public static final class ReporterDefaults {
        /**
         * Bit 2 of the mask means the attributes were omitted and becomes null; a non-null last argument
         * is rejected.
         */
        public static void reportHandledException(ErrorReporter errorReporter, Throwable throwable, Map attributes, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportHandledException");
            }
            if ((mask & 2) != 0) {
                attributes = null;
            }
            // The throwable is passed through unchanged; only the map can be replaced.
            errorReporter.reportHandledException(throwable, attributes);
        }
    }
}
