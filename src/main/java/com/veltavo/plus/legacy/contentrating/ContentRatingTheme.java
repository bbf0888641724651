/*
 * A single theme resource id kept as a public int constant.
 */
package com.veltavo.plus.legacy.contentrating;

public final class ContentRatingTheme {
    public static final int dialogTheme = 2132082703;
}
