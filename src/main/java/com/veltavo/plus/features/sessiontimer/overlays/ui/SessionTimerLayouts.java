/*
 * Holds the overlay layout resource id that SessionTimerOverlayBinding.inflate loads.
 */
package com.veltavo.plus.features.sessiontimer.overlays.ui;

public final class SessionTimerLayouts {
    public static final int overlayLayout;

    static {
        overlayLayout = R.layout.session_timer_overlay;
    }
}
