/*
 * Two dimension resource ids, kept as compile-time int constants.
 */
package com.veltavo.plus.legacy.contentrating;

public final class ContentRatingDimens {
    public static final int iconSize = 2131165648;
    public static final int labelSize = 2131166565;
}
