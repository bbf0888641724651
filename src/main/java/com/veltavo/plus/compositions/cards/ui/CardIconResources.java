/*
 * Holds the error icon drawable resource id as a constant for card UI.
 */
package com.veltavo.plus.compositions.cards.ui;

public final class CardIconResources {
    public static final int iconRes = R.drawable.ic_error;
}
