package com.veltavo.plus.presentation

/**
 * Closed set of non-content page states: empty, error, loading, no connection or timeout.
 */
sealed class PageState {
    object Empty : PageState()
    object Error : PageState()
    object Loading : PageState()
    object NoConnection : PageState()
    object Timeout : PageState()
}
