/*
 * Hands out the injected subject as an Observable; sharing its instance with
 * FavoriteToggleNotifyUseCase delivers those toggle events here.
 */
package com.veltavo.plus.domain.usecases

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FavoriteToggleObserverUseCase(
    private val favoriteToggleResponseReceivedSubject: PublishSubject<Unit>,
) {
    fun observeToggle(): Observable<Unit> {
        return favoriteToggleResponseReceivedSubject
    }
}
