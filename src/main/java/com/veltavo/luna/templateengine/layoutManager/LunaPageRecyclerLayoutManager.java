package com.veltavo.luna.templateengine.layoutManager;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LunaPageRecyclerLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Starts false, so the page does not scroll until scrolling is enabled.
     */
    public boolean scrollEnabled;

    public LunaPageRecyclerLayoutManager(int i, int i2) {
        super(i, i2);
    }

    public final void setScrollEnabled(boolean z) {
        this.scrollEnabled = z;
    }

    @Override
    public boolean canScrollVertically() {
        return this.scrollEnabled;
    }
}
