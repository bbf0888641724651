/*
 * Collects typed references to a screen layout's views, including a TabLayout, a
 * NonSwipeViewPager, an EpgTimeNeedle, an EpgSyncedRecyclerView and a ProgressBar. bind looks up
 * thirteen required children in a fixed order and stops at the first missing one with a
 * NullPointerException that names its ID. Only after all are found does it cast the given view to
 * ConstraintLayout to use as root. inflate creates the layout unattached, adds it to parent when
 * attachToParent is true, and binds the created view.
 */
package com.veltavo.plus.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.common.ui.mobile.NonSwipeViewPager;
import com.veltavo.plus.epg.EpgIds;
import com.veltavo.plus.epg.EpgLayouts;
import com.veltavo.plus.epg.ui.views.EpgSyncedRecyclerView;
import com.veltavo.plus.epg.ui.views.EpgTimeNeedle;
import com.google.android.material.tabs.TabLayout;

public final class EpgMainBinding implements ViewBinding {
    public final EpgSyncedRecyclerView channelList;
    public final View bottomDivider;
    public final FrameLayout gridContainer;
    public final View headerDivider;
    public final ImageView logoImage;
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final EpgTimeNeedle timeNeedle;
    public final ProgressBar timeProgressBar;
    public final View topDivider;
    public final NonSwipeViewPager viewPager;

    /**
     * Receives views in bind's lookup order. Keep the argument order in step with the call in
     * bind: several neighbours share a type, such as the three plain Views and the two
     * LinearLayouts, so a swap would still compile.
     */
    public EpgMainBinding(ConstraintLayout root, TabLayout tabLayout, ImageView logoImage, NonSwipeViewPager viewPager, View headerDivider, FrameLayout gridContainer, RecyclerView recyclerView, LinearLayout linearLayout, LinearLayout linearLayout2, EpgTimeNeedle timeNeedle, View topDivider, View bottomDivider, EpgSyncedRecyclerView channelList, ProgressBar timeProgressBar) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.logoImage = logoImage;
        this.viewPager = viewPager;
        this.headerDivider = headerDivider;
        this.gridContainer = gridContainer;
        this.timeNeedle = timeNeedle;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.channelList = channelList;
        this.timeProgressBar = timeProgressBar;
    }

    public static EpgMainBinding bind(View view) {
        // Each step reassigns id before its lookup, so on failure id is the ID that was not found.
        int id = EpgIds.tabLayout;
        // findChildViewById is generic, so its result is cast on assignment. A view of another
        // class under this ID would throw ClassCastException here rather than the missing-view
        // error.
        TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
        if (tabLayout != null) {
            id = EpgIds.logoImage;
            ImageView logoImage = ViewBindings.findChildViewById(view, id);
            if (logoImage != null) {
                id = EpgIds.viewPager;
                NonSwipeViewPager viewPager = ViewBindings.findChildViewById(view, id);
                if (viewPager != null) {
                    id = EpgIds.headerDivider;
                    View headerDivider = ViewBindings.findChildViewById(view, id);
                    if (headerDivider != null) {
                        // gridContainer, recyclerView and both linear layouts use the same ID
                        // constants that EpgListBinding checks, so both bindings expect these
                        // children under their roots.
                        id = EpgIds.gridContainer;
                        FrameLayout gridContainer = ViewBindings.findChildViewById(view, id);
                        if (gridContainer != null) {
                            id = EpgIds.recyclerView;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = EpgIds.linearLayout;
                                LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                                if (linearLayout != null) {
                                    id = EpgIds.linearLayout2;
                                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
                                    if (linearLayout2 != null) {
                                        id = EpgIds.timeNeedle;
                                        EpgTimeNeedle timeNeedle = ViewBindings.findChildViewById(view, id);
                                        if (timeNeedle != null) {
                                            // topDivider and bottomDivider are both plain Views;
                                            // their IDs, not their types, keep them apart.
                                            id = EpgIds.topDivider;
                                            View topDivider = ViewBindings.findChildViewById(view, id);
                                            if (topDivider != null) {
                                                id = EpgIds.bottomDivider;
                                                View bottomDivider = ViewBindings.findChildViewById(view, id);
                                                if (bottomDivider != null) {
                                                    id = EpgIds.channelList;
                                                    EpgSyncedRecyclerView channelList = ViewBindings.findChildViewById(view, id);
                                                    if (channelList != null) {
                                                        id = EpgIds.timeProgressBar;
                                                        ProgressBar timeProgressBar = ViewBindings.findChildViewById(view, id);
                                                        if (timeProgressBar != null) {
                                                        // The cast to ConstraintLayout happens only here,
                                                        // after all thirteen lookups pass, so a wrong root
                                                        // type raises ClassCastException instead of the
                                                        // missing-view error.
                                                        return new EpgMainBinding((ConstraintLayout) view, tabLayout, logoImage, viewPager, headerDivider, gridContainer, recyclerView, linearLayout, linearLayout2, timeNeedle, topDivider, bottomDivider, channelList, timeProgressBar);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if timeNeedle is absent, every earlier check has passed, id equals
        // EpgIds.timeNeedle, and the message ends with that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static EpgMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout parameters. A true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(EpgLayouts.epgMain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
