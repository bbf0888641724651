/*
 * Builds error analytics payloads and sends them through the analytics repository. Each public
 * trigger ends in publishError. publishError creates a fresh payload from payloadProvider and
 * fills it with screen info read from the screen tracking repository, a combined type string and,
 * for user-facing errors, the device locale, then hands it to sendEvent. triggerErrorCtas and
 * triggerErrorMessage fix the category, postfix, name and display for connection and
 * form-validation errors, while triggerErrorEvent passes every field through. The companion turns
 * a throwable into a code and message pair for callers.
 */
package com.veltavo.plus.analytics.domain.usecases.errors

import android.content.res.Resources
import android.os.Build
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.ErrorPayload.ActionType
import com.veltavo.android.events.payloads.ErrorPayload.ErrorCTA
import com.veltavo.android.events.payloads.ErrorPayload.Severity
import com.veltavo.luna.core.models.data.ApiErrors
import com.veltavo.plus.analytics.models.events.AnalyticsEvent2
import com.veltavo.plus.analytics.models.payloadTypes.DisplayType
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode
import com.veltavo.plus.analytics.models.payloadTypes.ErrorTypePostfix
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository
import com.veltavo.plus.common.network.models.HttpErrorCode
import java.util.Locale

/**
 * payloadProvider is invoked once per published error, so each event gets its own payload object;
 * a different factory can be injected in its place.
 */
internal class ErrorUseCase(
    private val screenInfoRepository: ScreenTrackingRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val payloadProvider: () -> ErrorPayload = { ErrorPayload() }
) : ErrorEventTracker {
    // Uses no instance state; the mapping lives in the companion so it can be called without
    // building a use case.
    public override fun mapThrowableToError(error: Throwable): Pair<Int, String> {
        return Companion.toErrorPair(error)
    }

    // Always reported as a user-facing, full-screen internet connection error in the general
    // network-connection category; only the message and CTAs vary, and code and severity take
    // publishError's defaults.
    public override fun triggerErrorCtas(
        message: String,
        errorActions: List<ErrorPayload.ErrorCTA>
    ) {
        publishError(
            actionType = ActionType.USER_FACING,
            typePrefix = ErrorCategory.GENERAL,
            typePostfix = ErrorTypePostfix.NETWORK_CONNECTION,
            errorName = ErrorCode.INTERNET_CONNECTION_ERROR.toString(),
            display = DisplayType.FULLSCREEN,
            errorMessage = message,
            errorActions = errorActions,
        )
    }

    public override fun triggerErrorEvent(
        actionType: ActionType,
        typePrefix: ErrorCategory,
        typePostfix: ErrorTypePostfix,
        errorCode: String,
        errorName: String,
        display: DisplayType,
        errorMessage: String,
        errorActions: List<ErrorCTA>?,
        severity: Severity,
        details: ErrorPayload.ContentDetails?,
        universalId: String
    ) {
        publishError(
            actionType = actionType,
            typePrefix = typePrefix,
            typePostfix = typePostfix,
            errorCode = errorCode,
            errorName = errorName,
            display = display,
            errorMessage = errorMessage,
            errorActions = errorActions,
            severity = severity,
            details = details,
            universalId = universalId
        )
    }

    // Unpacks an AnalyticsEvent2 into publishError; details and universalId are not carried over,
    // so they take the defaults null and "".
    private fun sendErrorEvent(errorEvent: AnalyticsEvent2) {
        this.publishError(
            actionType = errorEvent.actionType,
            typePrefix = errorEvent.typePrefix,
            typePostfix = errorEvent.typePostfix,
            errorCode = errorEvent.errorCode,
            errorName = errorEvent.errorName,
            display = errorEvent.display,
            errorMessage = errorEvent.errorMessage,
            errorActions = errorEvent.errorActions,
            severity = errorEvent.severity
        )
    }

    private fun publishError(
        actionType: ActionType,
        typePrefix: ErrorCategory,
        typePostfix: ErrorTypePostfix,
        errorCode: String = ErrorCode.DEFAULT_ERROR.toString(),
        errorName: String = ErrorCode.DEFAULT_ERROR.toString(),
        display: DisplayType = DisplayType.FULLSCREEN,
        errorMessage: String = "",
        errorActions: List<ErrorCTA>? = null,
        severity: Severity = Severity.ERROR,
        details: ErrorPayload.ContentDetails? = null,
        universalId: String = "",
    ) {
        // On API 24 and above the first entry of the system locale list is used; older devices
        // fall back to the JVM default locale.
        val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().getConfiguration().getLocales().get(0)
        } else {
            Locale.getDefault()
        }
        // Both parts are lowercased with the same locale, so a US English device yields "en-us" at
        // the setLocale call below.
        val languageCode: String =
            locale.language.lowercase(locale)
        val countryCode: String = locale.country.lowercase(locale)
        val errorPayload: ErrorPayload = payloadProvider.invoke().apply {
            // Screen name, URI and content id are read when the error is published, so they
            // describe the screen shown at send time.
            setScreenName(screenInfoRepository.getScreenInfo().screenName)
            setScreenURI(screenInfoRepository.getScreenInfo().screenUri)
            setAction(actionType)
            // The type is the prefix value and the postfix value joined by a single hyphen.
            setType(typePrefix.value + "-" + typePostfix.value)
            setCode(errorCode)
            setUniversalId(universalId)
            setName(errorName)
            setContentId(screenInfoRepository.getScreenInfo().contentId)
            // Content details and CTAs are set only when non-null, leaving the payload's own
            // values otherwise; the CTA list is copied into a new ArrayList before being stored.
            if (details != null) setContentDetails(details)
            setDisplay(display.value)
            setMessage(errorMessage)
            setSeverity(severity)
            if (errorActions != null) setCta(ArrayList(errorActions))
            // Locale is attached only to user-facing errors.
            if (actionType == ActionType.USER_FACING) setLocale(
                languageCode + "-" + countryCode
            )
        }
        this.analyticsRepository.sendEvent(errorPayload)
    }

    // Reports a form validation message as an inline, user-facing error in the general
    // form-submission category.
    override fun triggerErrorMessage(errorMessage: String) =
        this.sendErrorEvent(
            AnalyticsEvent2(
                ActionType.USER_FACING,
                ErrorCategory.GENERAL,
                ErrorTypePostfix.FORM_SUBMISSION,
                errorMessage = errorMessage,
                errorName = ErrorCode.VALIDATION_ERROR.toString(),
                display = DisplayType.INLINE
            )
        )

    internal companion object {
        // Only HttpError, ServerError and ApiException keep their own code and message. Every other
        // throwable becomes ERROR_400 with the generic technical-error text.
        fun toErrorPair(error: Throwable): Pair<Int, String> {
            val errorMessage: String = ErrorCode.TECHNICAL_ERROR.toString()
            return if (error is ApiErrors) {
                if (error is ApiErrors.HttpError || error is ApiErrors.ServerError || error is ApiErrors.ApiException) {
                    Pair(
                        error.code,
                        error.message.orEmpty().trim().run {
                            if (isNumeric(this)) errorMessage else this
                        }
                    )
                } else {
                    Pair(HttpErrorCode.ERROR_400.code, errorMessage)
                }
            } else {
                Pair(HttpErrorCode.ERROR_400.code, errorMessage)
            }
        }

        // Relies on toInt, so "-5" counts as numeric, while "99999999999" overflows Int, throws
        // and is kept as the message.
        private fun isNumeric(value: String): Boolean = try {
            value.toInt()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }
}
