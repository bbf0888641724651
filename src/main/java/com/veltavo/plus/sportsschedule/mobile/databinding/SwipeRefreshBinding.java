/*
 * Binds the swipe-refresh screen, whose FrameLayout root contains an empty-state group with a
 * title and subtitle, a content container, an inner ConstraintLayout and FrameLayout, an overlay
 * view and an AlwaysDisabledSwipeToRefresh layout. inflate builds the tree and hands it to bind,
 * which requires all eight children and stores each in a public final field. getRoot returns the
 * FrameLayout root. The root is cast to FrameLayout, so a root of any other type fails the cast.
 */
package com.veltavo.plus.sportsschedule.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.common.ui.AlwaysDisabledSwipeToRefresh;
import com.veltavo.plus.sportsschedule.mobile.LayoutIds;
import com.veltavo.plus.sportsschedule.mobile.ViewIds;

public final class SwipeRefreshBinding implements ViewBinding {
    public final ConstraintLayout content;
    public final FrameLayout container;
    public final FrameLayout contentContainer;
    public final Group group;
    public final View overlay;
    public final AlwaysDisabledSwipeToRefresh refreshLayout;
    public final FrameLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Every view passed in is kept; the argument order differs from the field declaration order,
     * so callers must follow the parameter list.
     */
    public SwipeRefreshBinding(FrameLayout rootView, Group group, TextView titleView, TextView subtitleView, FrameLayout contentContainer, ConstraintLayout content, FrameLayout container, View overlay, AlwaysDisabledSwipeToRefresh refreshLayout) {
        this.rootView = rootView;
        this.group = group;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentContainer = contentContainer;
        this.content = content;
        this.container = container;
        this.overlay = overlay;
        this.refreshLayout = refreshLayout;
    }

    public static SwipeRefreshBinding bind(View rootView) {
        // Lookups start with the empty-state views, then the content views, the overlay and the
        // refresh layout, and id is updated before each one so the exception names the first
        // absent view. For example, if everything through the overlay exists but the refresh
        // layout does not, id equals swipe_refresh_refresh_layout when the chain falls through.
        int id = ViewIds.empty_group;
        Group group = ViewBindings.findChildViewById(rootView, id);
        if (group != null) {
            id = ViewIds.empty_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = ViewIds.empty_subtitle;
                TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    id = ViewIds.content_container;
                    FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
                    if (contentContainer != null) {
                        id = ViewIds.swipe_refresh_content;
                        ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
                        if (content != null) {
                            id = ViewIds.swipe_refresh_container;
                            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                            if (container != null) {
                                id = ViewIds.sports_schedule_overlay;
                                View overlay = ViewBindings.findChildViewById(rootView, id);
                                if (overlay != null) {
                                    id = ViewIds.swipe_refresh_refresh_layout;
                                    AlwaysDisabledSwipeToRefresh refreshLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (refreshLayout != null) {
                                        return new SwipeRefreshBinding((FrameLayout) rootView, group, titleView, subtitleView, contentContainer, content, container, overlay, refreshLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolving the name through resources turns the integer ID into a readable resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Attaching happens after inflation and before binding, so bind sees the same view whether or
     * not it was added to parent.
     */
    public static SwipeRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(LayoutIds.swipe_refresh_layout, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
