/*
 * Staggered grid layout manager whose vertical scrolling can be switched on and off at runtime.
 */
package com.veltavo.luna.templateengine.layoutManager;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LunaPageRecyclerLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Starts false, so vertical scrolling stays off until setScrollEnabled(true) is called;
     * horizontal scrolling is left to the base class.
     */
    public boolean scrollEnabled;

    public LunaPageRecyclerLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public final void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return this.scrollEnabled;
    }
}
