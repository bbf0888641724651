package com.veltavo.newCommons

import androidx.lifecycle.LifecycleOwner

/**
 * LiveData that carries events: each posted or set value reaches the observers once.
 */
open class EventLiveData<T> : SingleLiveEvent<T>() {
    /** Observes the events while [owner] is active. */
    fun observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) = observe(owner) { onEvent(it) }

    /** Emits [event] to the observers (once). */
    fun sendEvent(event: T) { value = event }
}

/** The same event LiveData, as the app's components name it. */
typealias LiveEvent<T> = EventLiveData<T>
