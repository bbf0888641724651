/*
 * Schedules a finish function after a delay and computes the remaining time, floored at zero.
 */
package com.veltavo.plus.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class Countdown {
    public abstract void scheduleAfter(long millisInFuture, Function0<Unit> finishFunc);

    /**
     * Example: timeLeft 500, endTime 1000 and startTime 2000 give -500, which is clamped to 0.
     */
    public final long remainingTime(long endTime, long startTime, long timeLeft) {
        return Math.max(timeLeft + endTime - startTime, 0L);
    }
}
