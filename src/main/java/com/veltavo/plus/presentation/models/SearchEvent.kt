/*
 * Closed set of search UI events. Only the no-results and results-page variants carry data: the
 * query or a landing-page flag.
 */
package com.veltavo.plus.presentation.models

sealed class SearchEvent {
    object ClearSearch : SearchEvent()

    object ShowSearchHistory : SearchEvent()
    object ShowSearchLoading : SearchEvent()
    object NavigateBack : SearchEvent()

    data class ShowNoResults(val query: String) : SearchEvent()
    data class ShowResultsPage(val isLandingPage: Boolean) : SearchEvent()
}
