package com.veltavo.plus.features.sessiontimer.overlays.mobile;

public final class SessionTimerMobileIds {
    public static final int extendButton;
    public static final int timerMessage;
    public static final int timerTitle;

    static {
        // timerTitle holds the body id, not the title id; callers get exactly these mapped values.
        int i = R.id.sessionTimerBody;
        timerTitle = i;
        int i2 = R.id.sessionTimerTitle;
        timerMessage = i2;
        // extendButton is the only field whose id matches its own name.
        int i3 = R.id.sessionTimerExtendButton;
        extendButton = i3;
    }
}
