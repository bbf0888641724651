/*
 * Emits true on the injected Boolean subject to switch the flag on.
 */
package com.veltavo.plus.domain.usecases

import io.reactivex.subjects.PublishSubject

class FlagEnableUseCase(private val publishSubject: PublishSubject<Boolean>) {

    fun enable() = publishSubject.onNext(true)
}
