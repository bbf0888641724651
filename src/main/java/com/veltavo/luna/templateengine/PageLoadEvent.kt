package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/** What a page's view reports as its page loads; each is a [TemplateResult] for the page's screen. */
sealed class PageLoadEvent : TemplateResult() {
    /** The page's view model moved to [state]. */
    data class StateChanged(val state: PageState) : PageLoadEvent()

    data class Failed(val throwable: Throwable) : PageLoadEvent()

    /** A component asked to open [request]. */
    data class LoadRequested(val request: PageLoadRequest) : PageLoadEvent()

    /** The page's components arrived: [placeholders] without items yet, [populated] with items. */
    data class ComponentsLoaded(val placeholders: Int, val populated: Int) : PageLoadEvent()

    /** The same event as the screen's results; null for an event that changes nothing there. */
    fun toTemplateResult(): TemplateResult? = when (this) {
        is StateChanged -> when (val s = state) {
            is PageState.Content -> Content(s.error, s.data)
            PageState.Loading.Spinner -> Loading(LoadingState.Visible.Initial)
            PageState.Loading.InProgress, PageState.Loading -> Loading(LoadingState.Visible.Reload)
            PageState.Error, PageState.NoConnection, PageState.Timeout -> Failure(IllegalStateException("Page failed to load: $s"))
            is PageState.LoadingState -> null
        }
        is Failed -> Failure(throwable)
        is LoadRequested -> Request(request)
        is ComponentsLoaded -> null
    }
}
