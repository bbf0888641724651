package com.veltavo.newCommons

import android.os.Looper
import androidx.lifecycle.LifecycleOwner

/**
 * LiveData that carries events: each posted or set value reaches the observers once. A value set
 * off the main thread (as the purchase watcher's view model sets its events from its IO work) is
 * posted to it.
 */
open class EventLiveData<T> : SingleLiveEvent<T>() {
    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else postValue(value)
    }

    /** Observes the events while [owner] is active. */
    fun observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) = observe(owner) { onEvent(it) }

    /** Emits [event] to the observers (once). */
    fun sendEvent(event: T) { value = event }
}

/** The same event LiveData, as the app's components name it. */
typealias LiveEvent<T> = EventLiveData<T>
