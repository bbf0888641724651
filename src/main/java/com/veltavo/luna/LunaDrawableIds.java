package com.veltavo.luna;

/**
 * Generated drawable resource ids kept as compile-time constants.
 */
public final class LunaDrawableIds {
    public static final int firstResId = 2131231094;
    public static final int secondResId = 2131231335;
    // The back arrow of the subscription journey's back button (drawable journey_back).
    public static final int backIcon = R.drawable.journey_back;
}
