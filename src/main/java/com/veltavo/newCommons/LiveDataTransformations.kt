package com.veltavo.newCommons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map as lifecycleMap
import androidx.lifecycle.switchMap as lifecycleSwitchMap

/**
 * Passes on only the values for which [predicate] is true; others leave the current value as it is.
 */
fun <T> LiveData<T>.filter(predicate: (T) -> Boolean): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this) { value ->
        if (predicate(value)) {
            result.value = value
        }
    }
    return result
}

fun <T, R> LiveData<T>.map(transform: (T) -> R): LiveData<R> = lifecycleMap(transform)

fun <T, R> LiveData<T>.switchMap(transform: (T) -> LiveData<R>?): LiveData<R> = lifecycleSwitchMap(transform)
