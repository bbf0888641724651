package com.veltavo.plus.presentation

/**
 * Closed set of non-content page states: empty, error or loading.
 */
sealed class PageState {
    object Empty : PageState()
    object Error : PageState()
    object Loading : PageState()
}
