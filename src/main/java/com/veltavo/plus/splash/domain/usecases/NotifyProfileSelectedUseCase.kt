package com.veltavo.plus.splash.domain.usecases

import io.reactivex.subjects.PublishSubject as c

internal class NotifyProfileSelectedUseCase(
    private val profileSelectedObservable: c<Unit>,
) {

    fun execute() {
        // Each call emits one Unit, so every subscriber sees every selection.
        profileSelectedObservable.onNext(Unit)
    }
}
