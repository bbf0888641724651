/*
 * Gathers the guide's view ids under short Java names, each read from the app's generated R.id
 * class, so callers use one holder. Blank lines separate groups of related views; the class only
 * holds constants.
 */
package com.veltavo.plus.epg;

import com.veltavo.discoveryplus.mobile.apac.R;

/** View ids of the guide's layouts, named as the bindings use them. */
public final class EpgIds {
    /**
     * Distinct from divider, topDivider and bottomDivider below; each constant names its own
     * resource.
     */
    public static final int dividerView = R.id.epg_divider_view;
    /** The page's list and its frame, under the ids the page engine looks them up by. */
    public static final int gridContainer = R.id.pageLayout;
    public static final int recyclerView = R.id.pageRecycler;
    /**
     * The 2 is part of the resource name, not an index.
     */
    public static final int linearLayout = R.id.epg_linear_layout;
    public static final int linearLayout2 = R.id.epg_linear_layout2;

    /**
     * Content area: frame, layout, placeholder, pull-to-refresh container and spinner.
     */
    public static final int contentFrame = R.id.epg_content_frame;
    public static final int contentLayout = R.id.epg_content_layout;
    public static final int placeholderView = R.id.epg_placeholder_view;
    public static final int swipeRefresh = R.id.epg_swipe_refresh;
    public static final int progressSpinner = R.id.epg_progress_spinner;

    /**
     * Header and timeline: day tabs, logo, day pager, time markers, dividers and channel list.
     */
    public static final int tabLayout = R.id.epg_tab_layout;
    public static final int logoImage = R.id.epg_logo_image;
    public static final int viewPager = R.id.epg_view_pager;
    public static final int headerDivider = R.id.epg_header_divider;
    public static final int timeNeedle = R.id.epg_time_needle;
    public static final int timeProgressBar = R.id.epg_time_progress_bar;
    public static final int topDivider = R.id.epg_top_divider;
    public static final int bottomDivider = R.id.epg_bottom_divider;
    public static final int channelList = R.id.epg_channel_list;

    public static final int backgroundImage = R.id.epg_background_image;
    public static final int primaryText = R.id.epg_primary_text;
    public static final int secondaryText = R.id.epg_secondary_text;
    public static final int contentGroup = R.id.epg_content_group;
    public static final int syncedRecyclerView = R.id.epg_synced_recycler_view;
    public static final int divider = R.id.epg_divider;
    public static final int retryButton = R.id.epg_retry_button;

    /**
     * Programme card: label, image, texts for title, subtitle, time and duration, and two
     * guidelines.
     */
    public static final int cardLabel = R.id.epg_card_label;
    public static final int titleText = R.id.epg_title_text;
    public static final int cardImage = R.id.epg_card_image;
    public static final int firstGuideline = R.id.epg_first_guideline;
    public static final int secondGuideline = R.id.epg_second_guideline;
    public static final int subtitleText = R.id.epg_subtitle_text;
    public static final int timeText = R.id.epg_time_text;
    public static final int durationText = R.id.epg_duration_text;

    /**
     * Private so no instance can be made.
     */
    private EpgIds() {
    }
}
