/*
 * Holds two named int constants that are inlined into referencing code at compile time.
 */
package com.veltavo.plus.epg;

public final class EpgDrawableIds {
    public static final int epgBadgeDrawable = 2131231503;
    public static final int epgIconDrawable = 2131230960;
}
