package com.veltavo.plus.epg;

import com.veltavo.discoveryplus.mobile.apac.R;

/** Layout ids of the guide's views, named as the bindings use them. */
public final class EpgLayouts {
    public static final int epgText = R.layout.epg_text;
    public static final int epgList = R.layout.epg_list;

    public static final int epgRefresh = R.layout.epg_refresh;
    public static final int epgMain = R.layout.epg_main;
    public static final int epgFragment = R.layout.epg_fragment;
    public static final int epgCard = R.layout.epg_card;

    private EpgLayouts() {
    }
}
