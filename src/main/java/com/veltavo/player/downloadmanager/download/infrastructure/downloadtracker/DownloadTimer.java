package com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker;

import androidx.annotation.NonNull;

import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Schedules repeating tasks and reports how many retries have been made.
 */
public interface DownloadTimer {
    int getRetryCount();

    /**
     * Delays and period are passed straight through; cancel the returned task to stop it.
     */
    @NonNull
    TimerTask scheduleTask(long initialDelay, long period, @NonNull Function0<Unit> action);
}
