/*
 * Declares account analytics in two forms: a typed event built from action, category and text
 * fields, or a prebuilt JSON payload. DefaultImpls lets callers omit trailing arguments, which it
 * fills from a bit mask before forwarding to triggerAccountEvent.
 */
package com.veltavo.plus.analytics.domain.usecases.account;

import com.veltavo.android.events.payloads.AccountPayload;
import com.veltavo.plus.analytics.models.payloadTypes.ScreenLocation;

import org.json.JSONObject;

public interface AccountEventTracker {

    // Applies the Kotlin default values for the arguments flagged in mask.
    public static final class DefaultImpls {
        public static void triggerAccountEvent$default(AccountEventTracker tracker, AccountPayload.ActionType actionType, final AccountPayload.CategoryType categoryType, final String name, final String value, final String details, final ScreenLocation screenLocation, final String origin, final String destination, int mask, Object marker) {
            // A non-null marker throws below, so every ordinary defaulted call must pass null
            // here.
            if (marker == null) {
                // Bit 4 covers name, 8 value, 16 details, 32 screenLocation (set to null), 64
                // origin and 128 destination, with empty strings for the text fields. Bits 1 and 2
                // are never checked, so actionType and categoryType always pass through. Example:
                // mask 36 (4 + 32) sends an empty name and a null screenLocation, and keeps the
                // other arguments.
                tracker.triggerAccountEvent(actionType, categoryType, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? "" : value, (mask & 16) != 0 ? "" : details, (mask & 32) != 0 ? null : screenLocation, (mask & 64) != 0 ? "" : origin, (mask & 128) != 0 ? "" : destination);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerAccountEvent");
            }
        }
    }

    void triggerAccountEvent(AccountPayload.ActionType actionType, AccountPayload.CategoryType categoryType, String name, String value, String details, ScreenLocation screenLocation, String origin, String destination);

    void trackAccountJson(JSONObject payload);
}
