package com.veltavo.plus.epg;

import com.veltavo.discoveryplus.mobile.apac.R;

/** View ids of the guide's layouts, named as the bindings use them. */
public final class EpgIds {
    public static final int dividerView = R.id.epg_divider_view;
    public static final int gridContainer = R.id.epg_grid_container;
    public static final int recyclerView = R.id.epg_recycler_view;
    public static final int linearLayout = R.id.epg_linear_layout;
    public static final int linearLayout2 = R.id.epg_linear_layout2;

    public static final int contentFrame = R.id.epg_content_frame;
    public static final int contentLayout = R.id.epg_content_layout;
    public static final int placeholderView = R.id.epg_placeholder_view;
    public static final int swipeRefresh = R.id.epg_swipe_refresh;

    private EpgIds() {
    }
}
