/*
 * Binds the recycler layout, exposing its RecyclerView, title TextView and a progress view
 * alongside the ConstraintLayout root. inflate creates the hierarchy and defers to bind, which
 * checks the three children in order and throws on the first missing one, so a returned binding
 * never has null fields.
 */
package com.veltavo.plus.sportsschedule.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.sportsschedule.mobile.LayoutIds;
import com.veltavo.plus.sportsschedule.mobile.ViewIds;

public final class RecyclerLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View progressView;
    public final RecyclerView recyclerView;
    public final TextView titleView;

    public RecyclerLayoutBinding(ConstraintLayout rootView, RecyclerView recyclerView, TextView titleView, View progressView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.progressView = progressView;
    }

    public static RecyclerLayoutBinding bind(View rootView) {
        // Lookups run recycler, then title, then progress, and id tracks the current step; if the
        // title and progress views are both absent, only the title ID is reported, because the
        // chain stops at the first null.
        int id = ViewIds.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = ViewIds.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = ViewIds.progress_view;
                View progressView = ViewBindings.findChildViewById(rootView, id);
                if (progressView != null) {
                    return new RecyclerLayoutBinding((ConstraintLayout) rootView, recyclerView, titleView, progressView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The view is inflated against parent for its layout params but is attached only when asked;
     * with attachToParent true, a null parent would fail at addView.
     */
    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(LayoutIds.recycler_layout, parent, false);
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
