/*
 * Exposes the mobile session timer overlay's view ids, each assigned once from the generated R.id
 * class in the static initializer.
 */
package com.veltavo.plus.features.sessiontimer.overlays.mobile;

public final class SessionTimerMobileIds {
    public static final int extendButton;
    public static final int timerMessage;
    public static final int timerTitle;

    static {
        timerTitle = R.id.sessionTimerBody;
        timerMessage = R.id.sessionTimerTitle;
        extendButton = R.id.sessionTimerExtendButton;
    }
}
