/*
 * Declares browse analytics: reset, send a JSON payload, or trigger an event built from start and
 * end times plus text fields and a flag. DefaultImpls supplies defaults for the trailing arguments
 * of that trigger.
 */
package com.veltavo.plus.analytics.domain.usecases.browse;

import org.json.JSONObject;

public interface BrowseEventTracker2 {

    // Applies the Kotlin default values for the arguments flagged in mask.
    public static final class DefaultImpls {
        public static void triggerBrowseEvent$default(BrowseEventTracker2 tracker, long start, long end, final String name, final String location, final String details, boolean flag, int mask, Object marker) {
            if (marker == null) {
                // Bits 4, 8 and 16 replace name, location and details with empty strings, and bit
                // 32 sets flag to false. start and end have no default. Example: mask 40 (8 + 32)
                // sends an empty location and a false flag.
                tracker.triggerBrowseEvent(start, end, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? "" : location, (mask & 16) != 0 ? "" : details, (mask & 32) != 0 ? false : flag);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerBrowseEvent");
            }
        }
    }

    void resetBrowseEvent();

    void sendBrowseEvent(JSONObject payload);

    void triggerBrowseEvent(long start, long end, String name, String location, String details, boolean flag);
}
