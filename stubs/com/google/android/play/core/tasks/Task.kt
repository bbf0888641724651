package com.google.android.play.core.tasks

/**
 * Stand-in for the task of Google Play's in-app review service (Play Core is not served; the review service is not
 * rebuilt): the outcome of a request to the stand-in's [com.google.android.play.core.review.ReviewManager], complete
 * when it is handed out. Only the members the app calls, under the names it calls them by.
 */
class Task<T> internal constructor(private val value: T?, private val exception: Exception? = null) {

    /** The task's result (for a successful task). */
    @Suppress("UNCHECKED_CAST")
    val result: T get() = value as T

    /** Whether the task succeeded. */
    fun i(): Boolean = exception == null

    /** The exception the task failed with; null when it succeeded. */
    fun f(): Exception? = exception

    /** Adds a listener called with this task once it is complete: at once, since it is. */
    fun a(onComplete: (Task<T>) -> Unit): Task<T> = apply { onComplete(this) }

    /** Adds a listener called with the exception if the task failed. */
    fun b(onFailure: (Exception) -> Unit): Task<T> = apply { exception?.let(onFailure) }
}
