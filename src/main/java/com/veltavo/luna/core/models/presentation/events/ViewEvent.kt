package com.veltavo.luna.core.models.presentation.events

/** What a page's view is told by its view model: nothing, an action to take, or a failed load. */
sealed class ViewEvent {
    object Idle : ViewEvent()

    /** An action of the page, such as opening the request of a component. */
    data class Action(val name: String, val payload: Any? = null) : ViewEvent()

    data class Error(val throwable: Throwable?) : ViewEvent()
}
