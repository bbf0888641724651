/*
 * Holds drawable resource ids for selector UI: the checked and empty radio icons are set in a
 * static block, and the navigation icon is set inline.
 */
package com.veltavo.plus.compositions.selectors.ui;

public final class SelectorDrawables {
    public static final int checkedIconRes;
    public static final int uncheckedIconRes;
    public static final int navigationIcon = R.drawable.ic_selector_navigation;

    static {
        checkedIconRes = R.drawable.ic_radio_checked;
        uncheckedIconRes = R.drawable.ic_radio_empty;
    }
}
