package com.veltavo.exoplayer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.veltavo.skipsection.SkipSectionEvent
import com.veltavo.videoplayer.ValueRelay
import io.reactivex.Observable

/**
 * The skip sections (intro, recap) of the playing item: when the playhead enters and leaves one.
 * No model or backend field of the app holds the positions of such sections, so nothing is
 * published until one does; the streams end with the screen.
 */
class SkipSectionManager {
    private val start = ValueRelay<SkipSectionEvent.Start>()
    private val end = ValueRelay<SkipSectionEvent.End>()
    private var lifecycle: Lifecycle? = null

    val skipSectionStartObservable: Observable<SkipSectionEvent.Start> get() = start.observe().takeUntilDestroyed()
    val skipSectionEndObservable: Observable<SkipSectionEvent.End> get() = end.observe().takeUntilDestroyed()

    private val destroyed = io.reactivex.subjects.CompletableSubject.create()

    private fun <T> Observable<T>.takeUntilDestroyed(): Observable<T> = takeUntil(destroyed.toObservable<Unit>())

    fun bindLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                destroyed.onComplete()
            }
        })
    }
}
