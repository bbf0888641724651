package com.veltavo.plus.features.sessiontimer.overlays.television;

public final class SessionTimerTvIds {
    public static final int extendButton;
    public static final int timerMessage;
    public static final int timerTitle;

    static {
        // As on mobile, timerTitle maps to the body id and timerMessage to the title id.
        int i = R.id.sessionTimerBody;
        timerTitle = i;
        int i2 = R.id.sessionTimerTitle;
        timerMessage = i2;
        int i3 = R.id.sessionTimerExtendButton;
        extendButton = i3;
    }
}
