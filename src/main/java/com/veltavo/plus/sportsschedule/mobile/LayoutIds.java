package com.veltavo.plus.sportsschedule.mobile;

import com.veltavo.discoveryplus.mobile.apac.R;

/** Layout ids of the sports schedule's views, named as the bindings use them. */
public final class LayoutIds {
    public static final int button_layout = R.layout.schedule_button_layout;
    public static final int recycler_layout = R.layout.schedule_recycler_layout;
    public static final int containerlayout = R.layout.schedule_container_layout;

    public static final int swipe_refresh_layout = R.layout.schedule_swipe_refresh_layout;
    public static final int tab_pager_layout = R.layout.schedule_tab_pager_layout;

    private LayoutIds() {
    }
}
