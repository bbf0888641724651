/*
 * Reports the current width and height of a weakly held FrameLayout, and falls back to zero by
 * zero when no reference is set or the layout has been collected.
 */
package com.veltavo.adtech.integrations.player;

import android.widget.FrameLayout;

import com.veltavo.adtech.common.Dimensions;
import com.veltavo.adtech.core.services.PlayerSizeProvider;

import java.lang.ref.WeakReference;

public final class PlayerLayoutSize implements PlayerSizeProvider {

    /**
     * Held weakly so this provider does not keep the layout alive; public, so it can also be set
     * without setLayout.
     */
    public WeakReference<FrameLayout> layoutRef;

    @Override
    public Dimensions getSize() {
        if (layoutRef != null) {
            FrameLayout layout = layoutRef.get();
            if (layout != null) {
                return new Dimensions(layout.getWidth(), layout.getHeight());
            }
        }
        return new Dimensions(0, 0);
    }

    public final void setLayout(WeakReference<FrameLayout> layout) {
        layoutRef = layout;
    }
}
