package com.veltavo.plus.features.sessiontimer.overlays.ui;

/** The view ids of the session timer overlay layout that its binding looks up. */
public final class SessionTimerIds {
    public static final int icon = R.id.sessionTimerClose;
    public static final int button = R.id.sessionTimerExtendButton;
    public static final int title = R.id.sessionTimerTitle;
    public static final int message = R.id.sessionTimerBody;
    public static final int layout = R.id.sessionTimerLayout;

    private SessionTimerIds() {
    }
}
