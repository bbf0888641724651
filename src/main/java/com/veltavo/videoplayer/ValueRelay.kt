package com.veltavo.videoplayer

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Passes each value on to the current subscribers; nothing is kept for later ones.
 */
open class ValueRelay<T : Any> {
    private val subject: PublishSubject<T> = PublishSubject.create()

    fun accept(value: T) = subject.onNext(value)

    fun onNext(value: T) = accept(value)

    fun observe(): Observable<T> = subject.hide()
}
