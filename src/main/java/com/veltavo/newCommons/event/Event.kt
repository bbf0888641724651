package com.veltavo.newCommons.event

/**
 * A value sent through LiveData that is acted on once: observed again (e.g. after a rotation) it
 * is still readable with [peekContent] but no longer handled.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /** The content the first time; null once it has been handled. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content

    /** Runs [action] with the content unless the event was handled before. */
    fun handle(action: (T) -> Unit) {
        if (!hasBeenHandled) {
            hasBeenHandled = true
            action(content)
        }
    }

    fun consume(action: (T) -> Unit) = handle(action)
}
