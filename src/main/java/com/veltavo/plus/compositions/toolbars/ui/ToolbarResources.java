/*
 * Holds three int constants for toolbar icons; callers inline these compile-time constants, so
 * changing one needs those callers recompiled.
 */
package com.veltavo.plus.compositions.toolbars.ui;

public final class ToolbarResources {
    public static final int toolbarLogoIcon = 2131231488;
    public static final int toolbarNavigationIcon = 2131231122;
    public static final int toolbarProfileIcon = 2131231130;
}
