/*
 * Holds attribute-id arrays for player-related custom views. The first seven are literal ids, and
 * the last two reuse generated R.styleable arrays.
 */
package com.veltavo.plus;

public final class ViewStyleables {
    public static final int[] PLAYER_ATTRS = {2130969458, 2130969653, 2130969654};
    /**
     * Position decides the attribute's index in any TypedArray built from this array. For example,
     * the third id is read at index 2, so reordering shifts every index. Ids within each literal
     * array are listed in ascending order.
     */
    public static final int[] CONTROLS_ATTRS = {2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780};
    public static final int[] SEEKBAR_ATTRS = {2130969384};
    public static final int[] TOOLBAR_ATTRS = {2130968967};
    public static final int[] TITLE_ATTRS = {2130969985};
    public static final int[] BADGE_ATTRS = {2130970120};
    public static final int[] BUTTON_ATTRS = {2130968749, 2130969867};
    public static final int[] VideoProgressBar = com.veltavo.discoveryplus.mobile.apac.R.styleable.VideoProgressBar;
    public static final int[] RoundedCornerImageView = com.veltavo.discoveryplus.mobile.apac.R.styleable.RoundedCornerImageView;
}
