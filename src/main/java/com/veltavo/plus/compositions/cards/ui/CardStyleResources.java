package com.veltavo.plus.compositions.cards.ui;

/**
 * This is the theme style applied to cards.
 */
public final class CardStyleResources {
    public static final int styleRes = R.style.Theme_AppTheme_PinFix2;
}
