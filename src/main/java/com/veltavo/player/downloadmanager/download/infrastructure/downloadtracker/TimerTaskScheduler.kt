/*
 * Wraps lambdas as TimerTasks on one shared java.util.Timer for DownloadTimer, so every task runs
 * on that one thread.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker

import java.util.Timer
import java.util.TimerTask

internal class TimerTaskScheduler(
    private val timer: Timer = Timer()
) : DownloadTimer {

    /**
     * The task is returned already scheduled, so the caller can cancel it.
     */
    override fun scheduleTask(delay: Long, period: Long, function: () -> Unit): TimerTask =
        FunctionTimerTask(function)
            .also { timer.schedule(it, delay, period) }

    /**
     * Returns the number of cancelled tasks removed from the queue.
     */
    override fun purge(): Int = timer.purge()

    private class FunctionTimerTask(private val function: () -> Unit) : TimerTask() {
        override fun run() {
            function.invoke()
        }
    }
}
