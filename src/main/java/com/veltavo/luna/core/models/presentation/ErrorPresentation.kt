package com.veltavo.luna.core.models.presentation

import com.veltavo.luna.core.models.data.ApiErrors

/** What a page's error view shows. */
sealed class ErrorPresentation {
    /** No error: the error view is hidden. */
    open class NoError : ErrorPresentation()
    object None : NoError()
    /** No connection at all: the full-screen no-internet overlay. */
    object NoInternet : ErrorPresentation()
    /** A request failed for lack of network. */
    object NoNetworkError : ErrorPresentation()
    data class ApiError(val error: ApiErrors) : ErrorPresentation()
    data class ThrowableError(val throwable: Throwable) : ErrorPresentation()
}
