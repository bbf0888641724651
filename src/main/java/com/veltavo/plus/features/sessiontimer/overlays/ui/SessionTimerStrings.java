package com.veltavo.plus.features.sessiontimer.overlays.ui;

public final class SessionTimerStrings {
    public static final int extendLabel;
    public static final int timeoutMessage;
    public static final int timeoutTitle;

    static {
        // Title, message and extend-button label string ids, read once when the class loads.
        int i = R.string.timeout_title;
        timeoutTitle = i;
        int i2 = R.string.timeout_message;
        timeoutMessage = i2;
        int i3 = R.string.timeout_extend;
        extendLabel = i3;
    }
}
