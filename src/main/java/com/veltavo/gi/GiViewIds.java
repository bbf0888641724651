/*
 * Holds three int view ids, for a title, a subtitle and a button.
 */
package com.veltavo.gi;

public final class GiViewIds {

    public static final int titleViewId = R.id.gi_title;
    public static final int subtitleViewId = R.id.gi_subtitle;
    public static final int buttonViewId = R.id.gi_button;

}
