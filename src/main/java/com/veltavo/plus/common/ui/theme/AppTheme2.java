/*
 * Holds the app's single default dimensions object, built once when the class initialises from
 * spacing tokens, size tokens, ten card dimension sets and two header paddings, and hands it out
 * through a static getter. AppShapes2 derives its shape sizes from the spacing part of this
 * object, so changing those spacing arguments also changes the shapes built there.
 */
package com.veltavo.plus.common.ui.theme;

import androidx.compose.ui.unit.g;

/**
 * Default dimension tokens of the app theme.
 */
public final class AppTheme2 {
    /**
     * Every argument is positional, so each slot's meaning comes from the constructor order of
     * AppDimensions, CardDimensions, AppDimensions2 and HeaderPadding, and inserting or reordering
     * a value shifts every later one. Spacing and size tokens each receive seven zero floats
     * followed by a trailing int and null, so their effective values depend on how those
     * constructors treat that trailing pair. Card sets differ mainly in their first two sizes, for
     * example 500 by 72, 500 by 144, 304 by 295 and 72 by 72. The seventh and eighth sets are
     * identical, as are the two header paddings of 24, 24 and 8.
     */
    public static final AppDimensions tokens = new AppDimensions(
        new SpacingTokens(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 127, null),
        new SizeTokens(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 127, null),
        new CardDimensions(
            new AppDimensions2(
                g.n(500),
                g.n(72),
                g.n((float) 16),
                g.n((float) 16),
                g.n((float) 8),
                g.n((float) 128),
                0,
                0,
                0,
                0,
                0,
                1984,
                null),
            new AppDimensions2(
                g.n(500),
                g.n(144),
                g.n(36),
                g.n((float) 16),
                g.n((float) 16),
                g.n((float) 256),
                0,
                g.n((float) 4),
                0,
                0,
                0,
                1856,
                null),
            new AppDimensions2(
                g.n(304),
                g.n(295),
                0,
                0,
                0,
                g.n(171),
                g.n((float) 8),
                0,
                0,
                0,
                0,
                1948,
                null),
            new AppDimensions2(
                g.n(500),
                g.n(72),
                g.n((float) 8),
                g.n((float) 16),
                0,
                g.n((float) 128),
                0,
                g.n(0),
                0,
                0,
                0,
                1872,
                null),
            new AppDimensions2(
                g.n(500),
                g.n(144),
                g.n(0),
                g.n((float) 32),
                0,
                g.n((float) 256),
                0,
                0,
                0,
                0,
                0,
                2000,
                null),
            new AppDimensions2(
                g.n((float) 302),
                g.n((float) 139),
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                2044,
                null),
            new AppDimensions2(
                0,
                g.n(72),
                0,
                0,
                0,
                g.n(128),
                g.n((float) 16),
                0,
                0,
                0,
                0,
                1949,
                null),
            new AppDimensions2(
                0,
                g.n(72),
                0,
                0,
                0,
                g.n(128),
                g.n((float) 16),
                0,
                0,
                0,
                0,
                1949,
                null),
            new AppDimensions2(
                g.n(72),
                g.n(72),
                0,
                0,
                0,
                0,
                g.n((float) 16),
                0,
                0,
                0,
                0,
                1980,
                null),
            new AppDimensions2(
                g.n((float) 304),
                g.n((float) 171),
                0,
                0,
                0,
                g.n((float) 171),
                0,
                0,
                0,
                0,
                0,
                2012,
                null)
        ),
        new HeaderDimensions(
            new HeaderPadding(0,
                g.n((float) 24),
                g.n((float) 24),
                g.n((float) 8),
                1,
                null),
            new HeaderPadding(0,
                g.n((float) 24),
                g.n((float) 24),
                g.n((float) 8),
                1,
                null)
        ),
        0,
        16,
        null
    );

    /**
     * Returns the one instance built above on every call rather than a new object, so every caller
     * shares the same dimensions.
     */
    public static final AppDimensions getTokens() {
        return tokens;
    }
}
