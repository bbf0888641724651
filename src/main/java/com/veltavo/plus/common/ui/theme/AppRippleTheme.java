/*
 * Implements an interface from the ripple package as a stateless singleton. Each override wraps
 * its lookup between composer calls opened with a fixed integer key, then returns a long read
 * through the composer or AppTheme's ripple alpha.
 */
package com.veltavo.plus.common.ui.theme;

public final class AppRippleTheme implements androidx.compose.material.ripple.o {

    public static final AppRippleTheme instance = new AppRippleTheme();

    @Override
    public long a(androidx.compose.runtime.i composer, int changed) {
        composer.w(1022149957);
        long v = composer.m(androidx.compose.material.t.a()).v();
        composer.M();
        return v;
    }

    @Override
    public androidx.compose.material.ripple.f b(androidx.compose.runtime.i composer, int changed) {
        composer.w(583788552);
        // Reads the alpha from AppTheme rather than building it here, so changes made there reach
        // this theme as well.
        androidx.compose.material.ripple.f rippleAlpha = AppTheme.getRippleAlpha();
        composer.M();
        return rippleAlpha;
    }
}
