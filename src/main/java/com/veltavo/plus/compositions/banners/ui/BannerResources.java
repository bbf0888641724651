/*
 * Exposes the live-header label string resource id as a constant for banner UI.
 */
package com.veltavo.plus.compositions.banners.ui;

public final class BannerResources {
    public static final int labelRes = R.string.label_live_header;
}
