/*
 * Holds two public int constants that other code uses for resource lookup.
 */
package com.veltavo.adtech.playeroverlays;

public final class OverlayResourceIds {

    public static final int layoutResId = 2131428277;
    public static final int viewResId = R.id.adtech_overlay_view;

}
