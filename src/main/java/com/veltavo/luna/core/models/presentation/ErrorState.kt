package com.veltavo.luna.core.models.presentation

import com.veltavo.luna.core.models.data.ResponseError

/** The error a page shows, if any. */
sealed class ErrorState {
    object None : ErrorState()
    object NoNetwork : ErrorState()
    data class Api(val error: ResponseError) : ErrorState()
    data class Generic(val throwable: Throwable) : ErrorState()
    /** An error a page component reported. */
    data class PageEvent(val error: Throwable) : ErrorState()
}
