package com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker;

import androidx.annotation.NonNull;

import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Schedules repeating tasks and purges the cancelled ones from its queue, returning how many it removed.
 */
public interface DownloadTimer {
    int purge();

    /**
     * Delays and period are passed straight through; cancel the returned task to stop it.
     */
    @NonNull
    TimerTask scheduleTask(long initialDelay, long period, @NonNull Function0<Unit> action);
}
