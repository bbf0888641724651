package com.veltavo.luna.mobile.presentation

import com.veltavo.luna.core.models.data.ApiErrors
import com.veltavo.luna.core.models.presentation.ErrorPresentation
import com.veltavo.luna.core.models.presentation.ErrorState

/** The error view to show for a page's error state: no network, the backend's HTTP/server error, or the failure itself. */
internal fun ErrorState.toErrorPresentation(): ErrorPresentation = when (this) {
    ErrorState.None -> ErrorPresentation.None
    ErrorState.NoNetwork -> ErrorPresentation.NoInternet
    is ErrorState.Api -> ErrorPresentation.ApiError(
        if (error.code >= 500) ApiErrors.ServerError(error.code, error.message, error.errorCode, error)
        else ApiErrors.HttpError(error.code, error.message, error.errorCode, error)
    )
    is ErrorState.Generic -> ErrorPresentation.ThrowableError(throwable)
    is ErrorState.PageEvent -> ErrorPresentation.ThrowableError(error)
}
