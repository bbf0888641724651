/*
 * Binds a layout whose root must be a FrameLayout. bind requires five children in order:
 * contentFrame, contentLayout, placeholderView, swipeRefresh and progressSpinner. It throws a
 * NullPointerException naming the first absent ID, and the root cast runs only once all are found.
 * inflate creates the layout detached, attaches it when asked, and binds the created view.
 */
package com.veltavo.plus.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.common.ui.AlwaysDisabledSwipeToRefresh;
import com.veltavo.plus.epg.EpgIds;
import com.veltavo.plus.epg.EpgLayouts;

public final class EpgRefreshBinding implements ViewBinding {
    public final FrameLayout contentFrame;
    public final FrameLayout root;
    public final AlwaysDisabledSwipeToRefresh swipeRefresh;
    public final View placeholderView;
    public final ProgressBar progressSpinner;

    public EpgRefreshBinding(FrameLayout root, FrameLayout contentFrame, ConstraintLayout contentLayout, View placeholderView, AlwaysDisabledSwipeToRefresh swipeRefresh, ProgressBar progressSpinner) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.placeholderView = placeholderView;
        this.swipeRefresh = swipeRefresh;
        this.progressSpinner = progressSpinner;
    }

    public static EpgRefreshBinding bind(View view) {
        int id = EpgIds.contentFrame;
        FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
        if (contentFrame != null) {
            id = EpgIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = EpgIds.placeholderView;
                View placeholderView = ViewBindings.findChildViewById(view, id);
                if (placeholderView != null) {
                    id = EpgIds.swipeRefresh;
                    // AlwaysDisabledSwipeToRefresh is matched by ID only. The generic lookup's
                    // result is cast on assignment, so a view of another class under this ID
                    // throws ClassCastException.
                    AlwaysDisabledSwipeToRefresh swipeRefresh = ViewBindings.findChildViewById(view, id);
                    if (swipeRefresh != null) {
                        id = EpgIds.progressSpinner;
                        ProgressBar progressSpinner = ViewBindings.findChildViewById(view, id);
                        if (progressSpinner != null) {
                            // If the given view is not a FrameLayout, the cast fails here, after
                            // every child has been found.
                            return new EpgRefreshBinding((FrameLayout) view, contentFrame, contentLayout, placeholderView, swipeRefresh, progressSpinner);
                        }
                    }
                }
            }
        }
        // id names the check that failed. For example, a missing placeholderView gives a message
        // with placeholderView's resource name, because the swipeRefresh assignment was never
        // reached.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static EpgRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent gives layout parameters only; when attachToParent is true, addView is the one
        // place the view joins parent.
        View root = inflater.inflate(EpgLayouts.epgRefresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
