/*
 * Emits false on the injected Boolean subject to switch the flag off.
 */
package com.veltavo.plus.domain.usecases

import io.reactivex.subjects.PublishSubject

class FlagDisableUseCase(private val publishSubject: PublishSubject<Boolean>) {

    fun disable() = publishSubject.onNext(false)
}
