/*
 * Holds a theme style resource id and the plurals resource for card episode counts.
 */
package com.veltavo.plus.compositions.cards.ui;

public final class CardStyleResources {
    public static final int styleRes = R.style.Theme_AppTheme_PinFix2;
    public static final int numberOfEpisodes = R.plurals.card_number_of_episodes;
}
