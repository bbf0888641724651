/*
 * Reports content playback start and end to PAL while the session allows tracking. On start the
 * module checks the session once, then subscribes to the core's events, passes STARTED and
 * COMPLETED playback events to the adapter and drops the others; release clears that subscription.
 */
package com.veltavo.adtech.googlepal.module

import com.veltavo.adtech.core.models.SessionMetadata
import com.veltavo.adtech.core.modules.CoreModule
import com.veltavo.adtech.core.modules.UserTrackingUseCase
import com.veltavo.adtech.core.modules.events.ModuleEvent
import com.veltavo.adtech.core.modules.events.PlaybackEvent
import com.veltavo.adtech.googlepal.adapter.PalAdapterContract
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

object PalModule {

    /** The ad module that reports content playback start and end to PAL while tracking is allowed. */
    class Factory(
        private val palAdapter: PalAdapterContract,
        private val userTrackingUseCase: UserTrackingUseCase,
    ) : CoreModule.AdModule {

        /**
         * Cleared rather than disposed on release, so this module, which the SDK shares across
         * every item's CoreModule, can subscribe again on the next start.
         */
        private val disposables = CompositeDisposable()

        override fun start(session: SessionMetadata, events: Observable<ModuleEvent>) {
            if (!userTrackingUseCase.isTrackingAllowed(session)) return
            disposables.add(
                events.ofType(PlaybackEvent::class.java).subscribe { event ->
                    when (event.type) {
                        PlaybackEvent.Type.STARTED -> palAdapter.onPlaybackStarted()
                        PlaybackEvent.Type.COMPLETED -> palAdapter.onPlaybackEnded()
                        else -> Unit
                    }
                },
            )
        }

        override fun release() {
            disposables.clear()
        }
    }
}
