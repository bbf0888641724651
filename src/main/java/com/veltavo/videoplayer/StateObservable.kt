package com.veltavo.videoplayer

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds the latest state and replays it to each new subscriber.
 */
open class StateObservable<T : Any> {
    private val subject: BehaviorSubject<T> = BehaviorSubject.create()

    fun emit(value: T) = subject.onNext(value)

    fun publish(value: T) = emit(value)

    fun onNext(value: T) = emit(value)

    fun observe(): Observable<T> = subject.hide()

    fun current(): T? = subject.value
}
