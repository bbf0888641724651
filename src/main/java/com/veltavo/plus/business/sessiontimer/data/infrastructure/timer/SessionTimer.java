package com.veltavo.plus.business.sessiontimer.data.infrastructure.timer;

import com.veltavo.plus.business.sessiontimer.domain.model.SessionTimerEvent;
import com.veltavo.plus.business.sessiontimer.domain.model.SessionTimerSnapshot;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Interface the represents a component that is responsible for keeping track of the session timer state.
 */
public interface SessionTimer {
    /**
     * The last event the timer reported, which is also used as its current state.
     */
    public abstract SessionTimerEvent getTimerState();

    public abstract void setTimerState(SessionTimerEvent sessionTimerEvent);

    public abstract void setTimerConfig(SessionTimerSnapshot sessionTimerSnapshot);

    public abstract SessionTimerSnapshot getTimerConfig();

    public abstract long getDuration();

    public abstract long getElapsedTime();

    public abstract void setDuration(long duration);

    /**
     * onProgress and onFinished receive the timer event; onStopped gets no arguments. Set these
     * before calling startTimer so no event is missed.
     */
    public abstract void setCallbacks(Function1<? super SessionTimerEvent, Unit> onProgress, Function1<? super SessionTimerEvent, Unit> onFinished, Function0<Unit> onStopped);

    public abstract Object stopTimer(Continuation<? super Unit> continuation);

    /**
     * With resume true, the timer continues from its saved state; with false, it starts fresh. The
     * event passed in becomes the starting state.
     */
    public abstract Object startTimer(long duration, boolean resume, SessionTimerEvent sessionTimerEvent, Continuation<? super Unit> continuation);

    /**
     * Moves the timer on by the given time and suspends while the callbacks may run.
     */
    public abstract Object tick(long time, Continuation<? super Unit> continuation);

    public static final class SessionTimerDefaults {
        /**
         * Default handler for startTimer: bit 0x2 of mask makes resume false, and bit 0x4 makes the
         * event SessionTimerEvent.Started. For example, mask = 6 applies both defaults, so the call
         * becomes startTimer(duration, false, Started). A non-null handler throws
         * UnsupportedOperationException.
         */
        public static Object startTimerDefault(SessionTimer sessionTimer, long duration, boolean resume, SessionTimerEvent sessionTimerEvent, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startTimer");
            }
            if ((mask & 0x2) != 0) {
                resume = false;
            }
            if ((mask & 0x4) != 0) {
                sessionTimerEvent = SessionTimerEvent.Started.INSTANCE;
            }
            return sessionTimer.startTimer(duration, resume, sessionTimerEvent, continuation);
        }
    }
}
