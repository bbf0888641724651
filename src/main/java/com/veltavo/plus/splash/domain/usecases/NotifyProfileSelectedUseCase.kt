/*
 * Emits Unit on a shared PublishSubject to signal a profile selection; only subscribers attached
 * when execute runs receive it.
 */
package com.veltavo.plus.splash.domain.usecases

import io.reactivex.subjects.PublishSubject

internal class NotifyProfileSelectedUseCase(
    private val profileSelectedObservable: PublishSubject<Unit>,
) {

    fun execute() {
        profileSelectedObservable.onNext(Unit)
    }
}
