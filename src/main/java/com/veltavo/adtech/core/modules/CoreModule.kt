package com.veltavo.adtech.core.modules

import com.veltavo.adtech.core.models.SessionMetadata
import com.veltavo.adtech.core.modules.events.ModuleEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The ad-tech core of one playback: it starts each ad module with the session and hands every
 * playback, ad and chapter event on to all of them.
 */
class CoreModule(private val modules: List<AdModule>) {

    private val events = PublishSubject.create<ModuleEvent>()

    fun start(session: SessionMetadata) {
        modules.forEach { it.start(session, events) }
    }

    fun onEvent(event: ModuleEvent) {
        events.onNext(event)
    }

    fun release() {
        events.onComplete()
        modules.forEach { it.release() }
    }

    /** A measurement or ad integration that the core feeds. */
    interface AdModule {
        fun start(session: SessionMetadata, events: Observable<ModuleEvent>)

        fun release()
    }
}
