package com.veltavo.plus.common.ui.main.components;

public final class MainMenuResources {
    /**
     * Resource ids kept as int constants.
     */
    public static final int resId1 = 2131231075;
    public static final int resId2 = 2131231122;
    public static final int resId3 = 2131231613;
    /** The image a hub card shows while its own loads, or when it has none. */
    public static final int fallbackImage = R.drawable.fallback_image;
}
