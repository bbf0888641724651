package com.veltavo.luna.templateengine

/** What a page shows: loading, its content, or why it shows none. */
sealed class PageState {
    object Loading : PageState() {
        /** The first load, with the page's spinner. */
        object Spinner : PageState()

        /** A load over content that is already shown. */
        object InProgress : PageState()
    }

    object Error : PageState()
    object NoConnection : PageState()
    object Timeout : PageState()

    /** The page's components, with the error of a part that failed, if any. */
    data class Content(val error: Throwable?, val data: List<LunaComponent>) : PageState()

    /** Loading of more items of a page that is already shown. */
    sealed class LoadingState : PageState() {
        object Loading : LoadingState()
        object Loaded : LoadingState()
    }
}
