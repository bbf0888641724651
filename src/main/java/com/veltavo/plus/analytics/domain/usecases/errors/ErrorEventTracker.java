/*
 * Declares error analytics: a full error event, CTA reporting, plain messages, and mapping a
 * Throwable to an Integer and String pair. DefaultImpls fills in defaults for most of the trailing
 * arguments of triggerErrorEvent.
 */
package com.veltavo.plus.analytics.domain.usecases.errors;

import com.veltavo.android.events.payloads.ErrorPayload;
import com.veltavo.plus.analytics.models.payloadTypes.DisplayType;
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory;
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode;
import com.veltavo.plus.analytics.models.payloadTypes.ErrorTypePostfix;

import java.util.List;

import kotlin.Pair;

public interface ErrorEventTracker {

    // Applies the Kotlin default values for the arguments flagged in mask.
    public static final class DefaultImpls {
        public static void triggerErrorEvent$default(ErrorEventTracker tracker, ErrorPayload.ActionType actionType, ErrorCategory errorCategory, final ErrorTypePostfix errorTypePostfix, final String errorCode, final String errorDescription, DisplayType displayType, final String screenName, final List ctaList, ErrorPayload.Severity severity, ErrorPayload.ContentDetails contentDetails, final String details, int mask, Object marker) {
            if (marker == null) {
                // Bits 8 and 16 both fall back to ErrorCode.DEFAULT_ERROR as a string, bit 32 to
                // FULLSCREEN, bits 64 and 1024 to empty strings, bits 128 and 512 to null, and bit
                // 256 to Severity.ERROR. Bits 1, 2 and 4 are unchecked, so actionType,
                // errorCategory and errorTypePostfix always pass through. Example: mask 56 (8 + 16
                // + 32) puts DEFAULT_ERROR in both code and description and shows the error
                // fullscreen.
                tracker.triggerErrorEvent(actionType, errorCategory, errorTypePostfix, (mask & 8) != 0 ? ErrorCode.DEFAULT_ERROR.toString() : errorCode, (mask & 16) != 0 ? ErrorCode.DEFAULT_ERROR.toString() : errorDescription, (mask & 32) != 0 ? DisplayType.FULLSCREEN : displayType, (mask & 64) != 0 ? "" : screenName, (mask & 128) != 0 ? null : ctaList, (mask & 256) != 0 ? ErrorPayload.Severity.ERROR : severity, (mask & 512) != 0 ? null : contentDetails, (mask & 1024) != 0 ? "" : details);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerErrorEvent");
            }
        }
    }

    void triggerErrorEvent(ErrorPayload.ActionType actionType, ErrorCategory errorCategory, ErrorTypePostfix errorTypePostfix, String errorCode, String errorDescription, DisplayType displayType, String screenName, List<ErrorPayload.ErrorCTA> ctaList, ErrorPayload.Severity severity, ErrorPayload.ContentDetails contentDetails, String details);

    void triggerErrorCtas(String errorCode, List<ErrorPayload.ErrorCTA> ctaList);

    void triggerErrorMessage(String message);

    Pair<Integer, String> mapThrowableToError(Throwable throwable);
}
