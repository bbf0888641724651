package com.veltavo.exoplayer

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.C
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Tells when the playing item nears its end: true once less than [thresholdMs] is left, false
 * again after a seek back or a new item. It checks the playhead each second while the screen is
 * started.
 */
class VideoAboutToEndManager(
    private val exoPlayerWrapper: ExoPlayerWrapper,
    private val thresholdMs: Long = DEFAULT_THRESHOLD_MS
) {
    private val aboutToEnd: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val handler = Handler(Looper.getMainLooper())
    private val check = object : Runnable {
        override fun run() {
            val duration = exoPlayerWrapper.duration()
            val left = duration - exoPlayerWrapper.currentPosition()
            val isAboutToEnd = duration != C.TIME_UNSET && duration > 0 && left <= thresholdMs
            if (aboutToEnd.value != isAboutToEnd) aboutToEnd.onNext(isAboutToEnd)
            handler.postDelayed(this, CHECK_INTERVAL_MS)
        }
    }

    val aboutToEndObservable: Observable<Boolean> get() = aboutToEnd.hide()

    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                handler.post(check)
            }

            override fun onStop(owner: LifecycleOwner) {
                handler.removeCallbacks(check)
            }
        })
    }

    private companion object {
        const val DEFAULT_THRESHOLD_MS = 10_000L
        const val CHECK_INTERVAL_MS = 1_000L
    }
}
