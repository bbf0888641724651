package com.veltavo.plus.business.sessiontimer.data.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Store that holds the remaining time and the running state of the session timer.
 */
public interface SessionTimerStore {
    /**
     * Reads without suspending, while saveRemainingTime suspends; the two calls are not atomic
     * together.
     */
    public abstract long getRemainingTime();

    public abstract Object setTimerRunning(boolean running, Continuation<? super Unit> continuation);

    public abstract Object saveRemainingTime(long remainingTime, Continuation<? super Unit> continuation);
    /**
     * Unlike the other methods, this one is not abstract, but it still has no body.
     */
    public boolean isTimerRunning();
}
