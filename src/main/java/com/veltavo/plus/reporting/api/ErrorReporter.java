package com.veltavo.plus.reporting.api;

import java.util.Map;

/**
 * Reports events and handled exceptions; start must be called before use.
 */
public interface ErrorReporter {
    void logEvent(String eventName, Map<String, ? extends Object> map);

    void reportHandledException(Throwable th, Map<String, ? extends Object> map);

    void start();

    public static final class ReporterDefaults {
        /**
         * Bit 2 of the mask means the map was omitted and becomes null; a non-null last argument
         * is rejected.
         */
        public static void reportHandledException(ErrorReporter errorReporter, Throwable th, Map map, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportHandledException");
            }
            if ((i & 2) != 0) {
                map = null;
            }
            errorReporter.reportHandledException(th, map);
        }
    }
}
