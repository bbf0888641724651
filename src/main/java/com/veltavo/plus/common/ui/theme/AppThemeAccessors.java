/*
 * Singleton of theme getters that each take a composer. Every getter calls w on it with its own
 * fixed int, obtains a value, calls M, then returns the value. Colour scheme, dimensions, icons
 * and typography come from composer.m on AppTheme's local holders and are cast; colors and shapes
 * come from the static ThemeColors palette and AppShapes, so the composer supplies nothing for
 * those two.
 */
package com.veltavo.plus.common.ui.theme;

import androidx.compose.material.y0;
import androidx.compose.material3.a;
import androidx.compose.runtime.i;

import kotlin.jvm.JvmName;

public final class AppThemeAccessors {
    public static final AppThemeAccessors INSTANCE = new AppThemeAccessors();

    @JvmName(name = "getColorScheme")
    public final a getColorScheme(i composer, int changed) {
        composer.w(-1859594528);
        // The cast throws ClassCastException if the holder yields something other than an a; the
        // dimensions, icons and typography reads carry the same risk.
        a colorScheme = (a) composer.m(AppTheme.getLocalColorScheme());
        composer.M();
        return colorScheme;
    }

    @JvmName(name = "getColors")
    public final Palette getColors(i composer, int changed) {
        composer.w(291464096);
        Palette palette = ThemeColors.getPalette();
        composer.M();
        return palette;
    }

    @JvmName(name = "getDimensions")
    public final AppDimensions getDimensions(i composer, int changed) {
        composer.w(-1480476653);
        AppDimensions appDimensions = (AppDimensions) composer.m(AppTheme.getLocalDimensions());
        composer.M();
        return appDimensions;
    }

    @JvmName(name = "getIcons")
    public final AppIcons getIcons(i composer, int changed) {
        composer.w(1391385782);
        AppIcons appIcons = (AppIcons) composer.m(AppTheme.getLocalIcons());
        composer.M();
        return appIcons;
    }

    @JvmName(name = "getShapes")
    public final y0 getShapes(i composer, int changed) {
        composer.w(174682857);
        y0 shapes = AppShapes.getShapes();
        composer.M();
        return shapes;
    }

    @JvmName(name = "getTypography")
    public final TextStyles getTypography(i composer, int changed) {
        composer.w(-16376489);
        TextStyles textStyles = (TextStyles) composer.m(AppTheme.getLocalTypography());
        composer.M();
        return textStyles;
    }
}
