/*
 * At class load builds one shared y0 from ShapeTokens' default small, medium and large corner
 * radii, each passed through g.c; getShapes returns that instance.
 */
package com.veltavo.plus.common.ui.theme;

import androidx.compose.foundation.shape.g;
import androidx.compose.material.y0;

public final class AppShapes {
    public static final y0 shapes = new y0(g.c(ShapeTokens.getDefault().getCornerRadii().getSmall()), g.c(ShapeTokens.getDefault().getCornerRadii().getMedium()), g.c(ShapeTokens.getDefault().getCornerRadii().getLarge()));

    public static final y0 getShapes() {
        return shapes;
    }
}
