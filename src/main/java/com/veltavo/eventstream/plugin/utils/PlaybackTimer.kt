/*
 * Counts roughly the milliseconds that playback has been running, driven by a stream of start
 * events and a stream of pause events. Nothing counts until the first start event, which calls
 * start. start subscribes resume and pause toggles on the running flag, plus a one-millisecond
 * interval that increments the counter while running. stop sets the stopped flag and clears every
 * subscription, after which timerValue stays fixed.
 */
package com.veltavo.eventstream.plugin.utils

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class PlaybackTimer(
    private val startEventsObservable: Observable<Unit>,
    private val pauseEventObservable: Observable<Unit>
) {

    private val compositeDisposable = CompositeDisposable()

    private val counter = AtomicLong()

    private val paused = AtomicBoolean()
    private val running = AtomicBoolean()
    private val stopped = AtomicBoolean()

    val timerValue: Long
        get() = counter.get()

    init {
        subscribeStartEvents()
    }

    private fun subscribeStartEvents() {
        running.set(false)
        stopped.set(false)

        // The first start event sets paused, so the next one fails takeWhile and ends this
        // subscription; this way start runs only once.
        startEventsObservable
            .takeWhile { paused.get().not() }
            .subscribe { start() }
            .addTo(compositeDisposable)
    }

    private fun start() {
        paused.set(true)
        running.set(true)

        startEventsObservable
            .takeWhile { stopped.get().not() }
            .filter { running.get().not() }
            .subscribe { running.set(true) }
            .addTo(compositeDisposable)

        pauseEventObservable
            .takeWhile { stopped.get().not() }
            .filter { running.get() }
            .subscribe { running.set(false) }
            .addTo(compositeDisposable)

        // Each tick while running adds one, so timerValue reads about the elapsed running
        // milliseconds.
        Observable.interval(0, 1, TimeUnit.MILLISECONDS)
            .takeWhile { stopped.get().not() }
            .filter { running.get() }
            .subscribe {
                counter.incrementAndGet().let {
                    if (it % 500 == 0L) { // Only output the log every 500ms/0.5 seconds
                        Timber.d("Timer is at $it")
                    }
                }
            }
            .addTo(compositeDisposable)

    }

    fun stop() {
        stopped.set(true)
        compositeDisposable.clear()
    }
}
