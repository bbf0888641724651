package com.veltavo.debugoverlay

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** The player's debug overlay view: hands its settings changes to the trackers. */
class PlayerDebugViewManager {
    private val config = BehaviorSubject.create<DebugOverlayConfig>()

    fun configObservable(): Observable<DebugOverlayConfig> = config.hide()
}
