package com.veltavo.plus.sportsschedule.mobile;

import com.veltavo.discoveryplus.mobile.apac.R;

/** View ids of the sports schedule's layouts, named as the bindings use them. */
public final class ViewIds {
    public static final int button_layout_button = R.id.schedule_button;
    public static final int recycler_view = R.id.schedule_recycler_view;
    public static final int title_view = R.id.schedule_title_view;
    public static final int progress_view = R.id.schedule_progress_view;
    public static final int container_container = R.id.schedule_container;
    public static final int container_recyclerView = R.id.schedule_container_recycler_view;
    public static final int container_first_linear = R.id.schedule_container_first_linear;
    public static final int container_second_linear = R.id.schedule_container_second_linear;

    private ViewIds() {
    }
}
