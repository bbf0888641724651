package com.veltavo.plus.analytics.models.events

import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.plus.analytics.models.payloadTypes.DisplayType
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode
import com.veltavo.plus.analytics.models.payloadTypes.ErrorTypePostfix

/**
 * An error to report: its type ("<typePrefix>-<typePostfix>"), code, name, how it was shown, the
 * message and the calls to action offered. Defaults are those of an error event.
 */
data class AnalyticsEvent2(
    val actionType: ErrorPayload.ActionType,
    val typePrefix: ErrorCategory,
    val typePostfix: ErrorTypePostfix,
    val errorCode: String = ErrorCode.DEFAULT_ERROR.toString(),
    val errorName: String = ErrorCode.DEFAULT_ERROR.toString(),
    val display: DisplayType = DisplayType.FULLSCREEN,
    val errorMessage: String = "",
    val errorActions: List<ErrorPayload.ErrorCTA>? = null,
    val severity: ErrorPayload.Severity = ErrorPayload.Severity.ERROR,
)
