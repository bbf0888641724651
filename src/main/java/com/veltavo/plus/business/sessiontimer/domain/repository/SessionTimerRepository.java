/*
 * Holds the session timer settings, the timeout and whether the timer is on. Both are read
 * directly and written through suspending setters.
 */
package com.veltavo.plus.business.sessiontimer.domain.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SessionTimerRepository {
    long getTimeout();

    boolean isTimerEnabled();

    Object setTimeout(long timeout, Continuation<? super Unit> continuation);

    Object setTimerEnabled(boolean enabled, Continuation<? super Unit> continuation);
}
