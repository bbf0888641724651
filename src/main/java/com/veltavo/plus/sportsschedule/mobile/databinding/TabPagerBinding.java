/*
 * Binds a tabbed pager layout with a TabLayout, a NonSwipeViewPager and a content container under
 * a ConstraintLayout root. bind checks six descendants in order and throws on the first missing
 * one. inflate creates the tree and defers to bind, and getRoot returns the root.
 */
package com.veltavo.plus.sportsschedule.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.common.ui.mobile.NonSwipeViewPager;
import com.veltavo.plus.sportsschedule.mobile.LayoutIds;
import com.veltavo.plus.sportsschedule.mobile.ViewIds;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    public final FrameLayout contentContainer;
    public final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final NonSwipeViewPager viewPager;

    /**
     * Only the root, tabs, pager and content container are stored; the RecyclerView and the two
     * LinearLayouts are checked by bind but not retained.
     */
    public TabPagerBinding(ConstraintLayout rootView, TabLayout tabLayout, NonSwipeViewPager viewPager, FrameLayout contentContainer, RecyclerView containerRecyclerView, LinearLayout firstLinear, LinearLayout secondLinear) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.contentContainer = contentContainer;
    }

    public static TabPagerBinding bind(View rootView) {
        // The first two lookups are specific to the tabs; the remaining four use the same
        // container IDs as ContainerBinding, so this layout must contain those views as
        // descendants too.
        int id = ViewIds.tab_pager_tab;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
            id = ViewIds.tab_pager_view_pager;
            NonSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                // contentContainer is the view found under container_container. id is reassigned
                // before each step, so a failure at the second LinearLayout, for example, reports
                // container_second_linear.
                id = ViewIds.container_container;
                FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
                if (contentContainer != null) {
                    id = ViewIds.container_recyclerView;
                    RecyclerView containerRecyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (containerRecyclerView != null) {
                        id = ViewIds.container_first_linear;
                        LinearLayout firstLinear = ViewBindings.findChildViewById(rootView, id);
                        if (firstLinear != null) {
                            id = ViewIds.container_second_linear;
                            LinearLayout secondLinear = ViewBindings.findChildViewById(rootView, id);
                            if (secondLinear != null) {
                                return new TabPagerBinding((ConstraintLayout) rootView, tabLayout, viewPager, contentContainer, containerRecyclerView, firstLinear, secondLinear);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since every successful path returns
        // earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent supplies only layout params unless attachToParent is true, in which case it must be
     * non-null for addView.
     */
    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(LayoutIds.tab_pager_layout, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
