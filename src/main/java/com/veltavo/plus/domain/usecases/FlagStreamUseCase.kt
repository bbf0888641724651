/*
 * Exposes the Boolean subject as an Observable; late subscribers get no current value, only later
 * emissions.
 */
package com.veltavo.plus.domain.usecases

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FlagStreamUseCase(private val publishSubject: PublishSubject<Boolean>) {

    fun getFlagStream(): Observable<Boolean> = publishSubject
}
