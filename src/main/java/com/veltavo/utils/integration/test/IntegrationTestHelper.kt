/*
 * Holds a composite of subscriptions that dispose clears; the composite stays usable after that,
 * and reset does nothing.
 */
package com.veltavo.utils.integration.test

import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.StateObservable
import io.reactivex.disposables.CompositeDisposable

class IntegrationTestHelper(playerStateObservable: StateObservable<PlayerState>) {

    private val disposable = CompositeDisposable()

    fun dispose() {
        disposable.clear()
    }

    fun reset() {
    }
}
