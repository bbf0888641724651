/*
 * Turns an ErrorPresentation into a message on a TextView and, for some cases, a new label on a
 * retry Button, and reports each message it shows to ErrorEventTracker. displayError is the entry
 * point. API errors go to the HTTP, server or unauthorized handlers, which record lastErrorCode
 * before calling showError, so the tracked event carries that code. Other errors that are not
 * no-network errors get a string picked by getErrorMessageRes. FeatureFlags.FLAG_ON turns off the
 * throwable-message matching and, for API errors, the code line. A caller stores a lambda with
 * setRetryHandler and runs it through retry.
 */
package com.veltavo.plus.ui.components.utils.helpers

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.ApiErrors
import com.veltavo.luna.core.models.presentation.ErrorPresentation
import com.veltavo.plus.FeatureFlags
import com.veltavo.plus.analytics.domain.usecases.errors.ErrorEventTracker
import com.veltavo.plus.analytics.models.payloadTypes.DisplayType
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCtaType
import com.veltavo.plus.analytics.models.payloadTypes.ErrorTypePostfix
import com.veltavo.plus.common.network.models.HttpErrorCode
import com.veltavo.plus.common.network.models.NetworkErrorMessage
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider

class ErrorViewPresenter(
    val errorEventUseCase: ErrorEventTracker,
    val connectivityProvider: ConnectivityProvider,
) {

    /**
     * Null until setRetryHandler is called, and retry does nothing while it is null. Each call to
     * setRetryHandler replaces the previous lambda.
     */
    private var retryHandler: (() -> Unit)? = null
    /**
     * This code goes out with the next tracked error. It starts at 0 and only the API handlers set
     * it, so a later throwable error reports the code of the last API error shown, or 0 if there
     * was none.
     */
    var lastErrorCode = 0

    @StringRes
    private fun getErrorMessageRes(error: ErrorPresentation): Int {
        // This default covers every case not matched below, including a ThrowableError whose
        // message is null.
        var errorMessageRes = R.string.error_default_message
        // With the flag on, the message is always the default, whatever the error.
        if (FeatureFlags.FLAG_ON) {
            return errorMessageRes
        } else {
            return if (error is ErrorPresentation.ThrowableError) {
                error.throwable.message?.let {
                    // The checks run in order and the first match wins. Matching is by substring
                    // and ignores case, so a message that contains both UNABLE_TO_RESOLVE's text
                    // and a timeout text gets the connectivity resource.
                    when {
                        // A resolve failure is not treated as offline by itself:
                        // getConnectivityErrorRes asks the provider, and the result is the
                        // no-internet title only when isConnected is false.
                        it.contains(
                            NetworkErrorMessage.UNABLE_TO_RESOLVE.toString(),
                            ignoreCase = true,
                        ) ->
                            errorMessageRes = getConnectivityErrorRes()

                        // Any of these three texts maps to the poor-internet title, and the
                        // provider is not consulted.
                        it.contains(
                            NetworkErrorMessage.TIMEOUT.toString(),
                            ignoreCase = true,
                        ) ||

                        it.contains(
                            NetworkErrorMessage.TIMED_OUT.toString(),
                            ignoreCase = true,
                        ) ||

                        it.contains(
                            NetworkErrorMessage.FAILED_TO_CONNECT.toString(),
                            ignoreCase = true,
                        ) ->

                            errorMessageRes = R.string.error_poor_internet_title
                    }
                }
                errorMessageRes
            } else {
                errorMessageRes
            }
        }
    }

    fun setRetryHandler(retryHandler: () -> Unit) {
        this.retryHandler = retryHandler
    }

    @StringRes
    fun getConnectivityErrorRes(): Int = if (connectivityProvider.isConnected()) {
        R.string.error_default_message
    } else {
        R.string.error_no_internet_title
    }

    /**
     * The code is recorded before showing so the tracking event in showError carries it. Codes
     * 400, 403 and 409 pass no button, so its label stays as it was, while 404 relabels it with
     * the try-again CTA. Any other code shows and tracks nothing here. Example: code 404 sets
     * lastErrorCode to 404, puts error_404_message in errorInfo and sets the button to
     * cta_error_try_again.
     */
    private fun handleHttpError(error: ApiErrors.HttpError, context: Context, errorInfo: TextView, retryButton: Button?) {
        lastErrorCode = error.code
        when (error.code) {
            HttpErrorCode.ERROR_400.code -> {
                showError(context, errorInfo, null, R.string.error_400_message)
            }

            HttpErrorCode.ERROR_403.code -> {
                showError(
                    context,
                    errorInfo,
                    null,
                    R.string.error_403_message,
                )
            }

            HttpErrorCode.ERROR_404.code -> {
                showError(
                    context,
                    errorInfo,
                    retryButton,
                    R.string.error_404_message,
                    R.string.cta_error_try_again,
                )
            }

            HttpErrorCode.ERROR_409.code -> {
                showError(context, errorInfo, null, R.string.error_409_message)
            }
        }
    }

    /**
     * Only the HTTP and server handlers receive retryButton. Unauthorized, no-network and other
     * errors leave its label unchanged.
     */
    fun displayError(context: Context, errorInfo: TextView, retryButton: Button, error: ErrorPresentation) {
        if (error is ErrorPresentation.ApiError) {
            when (val errorMessage = error.error) {
                is ApiErrors.HttpError -> handleHttpError(errorMessage, context, errorInfo, retryButton)
                is ApiErrors.ServerError -> handleServerError(errorMessage, context, errorInfo, retryButton)
                is ApiErrors.Unauthorized -> handleUnauthorized(context, errorInfo)
                else -> {}
            }
            // With the flag off, this runs after the handler and overwrites the message it set
            // with the formatted code. The TextView then shows the code string, while the tracked
            // event still holds the message.
            if (!FeatureFlags.FLAG_ON) {
                errorInfo.text = context.getString(R.string.error_code_format, error.error.code.toString())
            }
        } else if (error is ErrorPresentation.NoNetworkError) {
            // No-network errors set the text directly and skip showError, so no error event is
            // tracked and lastErrorCode is left as it was.
            errorInfo.text = context.getString(R.string.error_no_network_title)
        } else {
            // Throwable and other errors take their message from getErrorMessageRes and are
            // tracked with whatever lastErrorCode holds.
            showError(context, errorInfo, errorMessageRes = getErrorMessageRes(error))
        }
    }

    /**
     * Same pattern as handleHttpError. Codes 500 and 503 show their message and relabel the button
     * to try again. Other server codes show and track nothing.
     */
    private fun handleServerError(error: ApiErrors.ServerError, context: Context, errorInfo: TextView, retryButton: Button?) {
        lastErrorCode = error.code
        when (error.code) {
            HttpErrorCode.ERROR_500.code -> {
                showError(
                    context,
                    errorInfo,
                    retryButton,
                    R.string.error_500_message,
                    R.string.cta_error_try_again,
                )
            }
            HttpErrorCode.ERROR_503.code -> {
                showError(
                    context,
                    errorInfo,
                    retryButton,
                    R.string.error_503_message,
                    R.string.cta_error_try_again,
                )
            }
        }
    }

    /**
     * No code is read from the error here, so 401 is recorded by hand before showing, and no
     * button is passed.
     */
    private fun handleUnauthorized(context: Context, errorInfo: TextView) {
        lastErrorCode = HttpErrorCode.ERROR_401.code
        showError(context, errorInfo, null, R.string.error_401_message)
    }

    /**
     * Nothing in this class calls retry; it only runs the stored handler.
     */
    fun retry() {
        retryHandler?.invoke()
    }

    private fun showError(
        context: Context,
        errorInfo: TextView,
        retryButton: Button? = null,
        @StringRes errorMessageRes: Int,
        @StringRes ctaRes: Int = R.string.error_page_retry,
    ) {
        val errorMessage = context.resources.getString(errorMessageRes)
        // The event is sent before the text is set. It always lists a try-again CTA, even when no
        // button is shown or relabelled.
        errorEventUseCase.triggerErrorEvent(
            ErrorPayload.ActionType.USER_FACING,
            ErrorCategory.GENERAL,
            ErrorTypePostfix.API,
            lastErrorCode.toString(),
            ErrorCode.TECHNICAL_ERROR.toString(),
            DisplayType.FULLSCREEN,
            "",
            listOf(
                ErrorPayload.ErrorCTA(
                    ErrorCtaType.TRY_AGAIN.toString(),
                    context.resources.getString(R.string.button_try_again),
                ),
            ),
            ErrorPayload.Severity.ERROR,
            null,
            errorMessage,
        )
        errorInfo.text = errorMessage
        // The label is set from a resource id. A null button is skipped, and in that case ctaRes
        // has no effect.
        retryButton?.setText(ctaRes)
    }
}
