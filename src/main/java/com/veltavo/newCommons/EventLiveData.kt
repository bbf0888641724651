package com.veltavo.newCommons

/**
 * LiveData that carries events: each posted or set value reaches the observers once.
 */
open class EventLiveData<T> : SingleLiveEvent<T>()
