/*
 * Builds one shared shapes object from three sizes derived from AppTheme2's spacing tokens: xxs
 * plus half of xxs, then xs, then s, each passed through the same foundation shape factory.
 */
package com.veltavo.plus.common.ui.theme;

import androidx.compose.material.y0;
import androidx.compose.ui.unit.g;

public final class AppShapes2 {
    /**
     * The first size adds half of xxs to xxs, so an xxs of 4 yields 6.
     */
    public static final y0 shapes = new y0(androidx.compose.foundation.shape.g.c(g.n(
        AppTheme2.getTokens().getSpacing().getXxs() +
        g.n(AppTheme2.getTokens().getSpacing().getXxs() / 2))),
        androidx.compose.foundation.shape.g.c(AppTheme2.getTokens().getSpacing().getXs()),
        androidx.compose.foundation.shape.g.c(AppTheme2.getTokens().getSpacing().getS()));

    public static final y0 getShapes() {
        return shapes;
    }
}
