package com.veltavo.luna.core.models.presentation

/** What the page's scrolling reached. */
sealed class ScrollAction {
    object ReachedTop : ScrollAction()
    /** The page's list reached its bottom: the end of its paginated list (an [EndReached]). */
    object ReachedBottom : EndReached()
    /** The end of a paginated list; the next page should load. */
    sealed class EndReached : ScrollAction()
    /** The page's list is loaded at its top, where a pull refreshes it: the ReachedTop the scroll controller posts. */
    companion object { val Loaded = ReachedTop }
}

/** Scroll offset of the page and its first visible item and component. */
data class ScrollInfo(
    val firstPosition: Int,
    val firstVisibleItem: Int = 0,
    val firstVisibleComponent: Int = 0,
)
