package com.veltavo.luna.templateengine

/** The loading indicator of a page: hidden, or shown for a first load or a reload. */
sealed class LoadingState {
    object Idle : LoadingState()

    sealed class Visible : LoadingState() {
        object Initial : Visible()
        object Reload : Visible()
    }
}

