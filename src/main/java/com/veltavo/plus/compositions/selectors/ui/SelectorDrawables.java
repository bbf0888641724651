package com.veltavo.plus.compositions.selectors.ui;

/**
 * These are the radio-button drawables for the checked and unchecked states.
 */
public final class SelectorDrawables {
    public static final int checkedIconRes;
    public static final int uncheckedIconRes;

    static {
        checkedIconRes = R.drawable.ic_radio_checked;
        uncheckedIconRes = R.drawable.ic_radio_empty;
    }
}
