/*
 * Pushes a Unit event into the shared subject; subscribers added afterwards never see earlier
 * events.
 */
package com.veltavo.plus.domain.usecases

import io.reactivex.subjects.PublishSubject

class FavoriteToggleNotifyUseCase(
    private val favoriteToggleResponseReceivedSubject: PublishSubject<Unit>,
) {
    fun notifyToggle() = favoriteToggleResponseReceivedSubject.onNext(Unit)
}
