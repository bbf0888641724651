package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import com.veltavo.newCommons.event.Event

/** Posts [value] as a new one-time [Event] (set on the calling, main, thread). */
internal fun <T> MutableLiveData<Event<T>>.emit(value: T) {
    this.value = Event(value)
}

/** Posts a one-time signal that carries no value. */
internal fun MutableLiveData<Event<Unit>>.emit() = emit(Unit)
