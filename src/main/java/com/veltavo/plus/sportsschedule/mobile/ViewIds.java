/*
 * Gives the sports schedule's view ids names that match how its bindings refer to them. Some of
 * these names point to the shared page layout ids rather than schedule-specific ones.
 */
package com.veltavo.plus.sportsschedule.mobile;

import com.veltavo.discoveryplus.mobile.apac.R;

/** View ids of the sports schedule's layouts, named as the bindings use them. */
public final class ViewIds {
    public static final int button_layout_button = R.id.schedule_button;
    public static final int recycler_view = R.id.schedule_recycler_view;
    public static final int title_view = R.id.schedule_title_view;
    public static final int progress_view = R.id.schedule_progress_view;
    /**
     * The container names map to the general page ids `pageLayout` and `pageRecycler`, not to
     * `schedule_` ids.
     */
    public static final int container_container = R.id.pageLayout;
    /**
     * This is the same id as `SCHEDULE_RAIL` below, so both names find the one page list.
     */
    public static final int container_recyclerView = R.id.pageRecycler;
    /** The list of a schedule day page's sections (its page list). */
    public static final int SCHEDULE_RAIL = R.id.pageRecycler;
    public static final int container_first_linear = R.id.schedule_container_first_linear;
    public static final int container_second_linear = R.id.schedule_container_second_linear;

    /**
     * These ids belong to the empty state: a group holding a title and a subtitle.
     */
    public static final int empty_group = R.id.schedule_empty_group;
    public static final int empty_title = R.id.schedule_empty_title;
    public static final int empty_subtitle = R.id.schedule_empty_subtitle;
    public static final int content_container = R.id.schedule_content_container;
    public static final int swipe_refresh_content = R.id.schedule_swipe_refresh_content;
    public static final int swipe_refresh_container = R.id.schedule_swipe_refresh_container;
    /**
     * This is the overlay id; its name does not follow the layout-prefix pattern of the others.
     */
    public static final int sports_schedule_overlay = R.id.schedule_overlay;
    public static final int swipe_refresh_refresh_layout = R.id.schedule_refresh_layout;
    public static final int tab_pager_tab = R.id.schedule_tab_layout;
    public static final int tab_pager_view_pager = R.id.schedule_view_pager;

    /**
     * The class holds only constants, and the private constructor keeps it from being
     * instantiated.
     */
    private ViewIds() {
    }
}
