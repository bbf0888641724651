package com.veltavo.plus.splash.presentation.state

import io.reactivex.Observable

/**
 * The profile selections made while the splash waits (the who-is-watching screen's
 * NotifyProfileSelectedUseCase emits them); each one ends the splash.
 */
class SplashStateHolder(private val profileSelected: Observable<Unit>) {
    operator fun invoke(): Observable<Unit> = profileSelected
}
