/*
 * Builds the Palette and, from it, two m instances at class load, read back through three static
 * getters. createMaterialColors$default swaps each argument whose mask bit is set for a fixed
 * Palette accessor and forwards all thirteen values to createMaterialColors, which passes them
 * straight to the m constructor.
 */
package com.veltavo.plus.common.ui.theme;

import androidx.compose.material.m;

public final class ThemeColors {
    public static final Palette palette;
    public static final m defaultMaterialColors;
    public static final m materialColors;

    static {
        // palette must be assigned first: every defaulted argument below is read from it, and
        // calling getters on the still-null field would throw NullPointerException.
        palette = new Palette(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 127, null);
        // Mask 8191 has bits 0 to 12 all set, so every 0L passed here is discarded and each value
        // comes from the Palette defaults, with isLight false.
        defaultMaterialColors = createMaterialColors$default(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, false, 8191, null);
        // Mask 6607 leaves bits 4, 5, 9 and 10 clear, so only background, surface, onBackground
        // and onSurface come from the arguments: palette background, secondary, onPrimary and
        // onPrimary.
        materialColors = createMaterialColors$default(0, 0, 0, 0, palette.getBackground(), palette.getSecondary(), 0, 0, 0, palette.getOnPrimary(), palette.getOnPrimary(), 0, false, 6607, null);
        // An alternate colour set is built here but its result is not kept.
        createMaterialColors$default(palette.getError(), palette.getError(), palette.getAlternateSecondary(), palette.getAlternateSecondary(), palette.getAlternateBackground(), palette.getAlternateSecondary(), palette.getAlternateError(), palette.getOnPrimary(), palette.getOnPrimary(), palette.getOnPrimary(), palette.getOnPrimary(), palette.getOnPrimary(), false, 4096, null);
    }

    /**
     * Defaults are not one-to-one: primaryVariant falls back to getPrimary, surface to
     * getSecondary, onSurface to getOnSecondary, onError to getOnPrimary, and isLight to false.
     */
    public static m createMaterialColors$default(long primary, long primaryVariant, long secondary, long secondaryVariant, long background, long surface, long error, long onPrimary, long onSecondary, long onBackground, long onSurface, long onError, boolean isLight, int mask, Object marker) {
        return createMaterialColors((mask & 1) != 0 ? palette.getPrimary() : primary, (mask & 2) != 0 ? palette.getPrimary() : primaryVariant, (mask & 4) != 0 ? palette.getSecondary() : secondary, (mask & 8) != 0 ? palette.getSecondaryVariant() : secondaryVariant, (mask & 16) != 0 ? palette.getBackground() : background, (mask & 32) != 0 ? palette.getSecondary() : surface, (mask & 64) != 0 ? palette.getError() : error, (mask & 128) != 0 ? palette.getOnPrimary() : onPrimary, (mask & 256) != 0 ? palette.getOnSecondary() : onSecondary, (mask & 512) != 0 ? palette.getOnBackground() : onBackground, (mask & 1024) != 0 ? palette.getOnSecondary() : onSurface, (mask & 2048) != 0 ? palette.getOnPrimary() : onError, (mask & 4096) != 0 ? false : isLight);
    }

    public static final m createMaterialColors(long primary, long primaryVariant, long secondary, long secondaryVariant, long background, long surface, long error, long onPrimary, long onSecondary, long onBackground, long onSurface, long onError, boolean isLight) {
        return new m(primary, primaryVariant, secondary, secondaryVariant, background, surface, error, onPrimary, onSecondary, onBackground, onSurface, onError, isLight, null);
    }

    public static final m getDefaultMaterialColors() {
        return defaultMaterialColors;
    }

    public static final Palette getPalette() {
        return palette;
    }

    public static final m getMaterialColors() {
        return materialColors;
    }
}
