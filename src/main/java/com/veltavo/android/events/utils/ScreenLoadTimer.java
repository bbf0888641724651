package com.veltavo.android.events.utils;

import android.os.SystemClock;

/**
 * Measures how long a screen takes to load its content and then to paint it: each start call
 * records a timestamp, and each read gives the milliseconds elapsed since that start (0 before it).
 */
public class ScreenLoadTimer {
    private long contentLoadStart = -1L;
    private long screenPaintStart = -1L;

    public void setContentLoadStartTimestamp() {
        contentLoadStart = SystemClock.elapsedRealtime();
    }

    public void setScreenPaintStartTimestamp() {
        screenPaintStart = SystemClock.elapsedRealtime();
    }

    public long getContentLoadTime() {
        return elapsedSince(contentLoadStart);
    }

    public long getScreenPaintTime() {
        return elapsedSince(screenPaintStart);
    }

    private static long elapsedSince(long start) {
        return start < 0 ? 0L : SystemClock.elapsedRealtime() - start;
    }
}
