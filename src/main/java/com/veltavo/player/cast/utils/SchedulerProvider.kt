package com.veltavo.player.cast.utils

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The thread the cast handlers read the remote player on: the cast framework is called from the main thread only. */
internal fun interface SchedulerProvider {
    fun main(): Scheduler

    companion object {
        fun create(): SchedulerProvider = SchedulerProvider { AndroidSchedulers.mainThread() }
    }
}
