package com.veltavo.plus.common.ui.main.components;

public final class MainMenuResources {
    /**
     * Resource ids kept as int constants.
     */
    public static final int resId1 = 2131231075;
    public static final int resId2 = 2131231122;
    public static final int resId3 = 2131231613;
}
