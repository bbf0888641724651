/*
 * Holds the string resource ids for the session timer's timeout title, timeout message and extend
 * label, each set once in the static initializer.
 */
package com.veltavo.plus.features.sessiontimer.overlays.ui;

public final class SessionTimerStrings {
    public static final int extendLabel;
    public static final int timeoutMessage;
    public static final int timeoutTitle;

    static {
        timeoutTitle = R.string.timeout_title;
        timeoutMessage = R.string.timeout_message;
        extendLabel = R.string.timeout_extend;
    }
}
