/*
 * Gathers string resource ids for card UI. The title, subtitle, button and error-message labels
 * are set in a static block, and the backdrop and placeholder strings are set inline.
 */
package com.veltavo.plus.compositions.cards.ui;

public final class CardStringResources {
    public static final int titleRes;
    public static final int subtitleRes;
    public static final int buttonRes;
    public static final int descriptionRes;
    public static final int showBackdrop = R.string.card_show_backdrop;
    public static final int showPlaceHolder = R.string.card_show_placeholder;

    static {
        titleRes = R.string.card_title_label;
        subtitleRes = R.string.card_subtitle_label;
        buttonRes = R.string.card_button_label;
        descriptionRes = R.string.card_error_message;
    }
}
