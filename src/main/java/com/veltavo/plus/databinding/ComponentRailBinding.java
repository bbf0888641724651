/*
 * Binds a content-rail layout whose ConstraintLayout root holds a title TextView, a RecyclerView
 * for the items, a loading shimmer view and a Button. inflate creates the tree detached,
 * optionally attaches it, and passes the root to bind. bind must find all four children before it
 * builds the binding, and getRoot returns that same root.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.ui.components.factories.contentgrid.RailLoadingShimmer;

public final class ComponentRailBinding implements ViewBinding {
    public final RecyclerView itemsRecyclerView;
    public final ConstraintLayout rootView;
    public final TextView sectionTitle;
    public final RailLoadingShimmer shimmer;

    public ComponentRailBinding(ConstraintLayout rootView, RecyclerView itemsRecyclerView, TextView sectionTitle, RailLoadingShimmer shimmer, Button viewMoreItems) {
        this.rootView = rootView;
        this.itemsRecyclerView = itemsRecyclerView;
        this.sectionTitle = sectionTitle;
        this.shimmer = shimmer;
    }

    /**
     * Lookups run in a fixed order: list, title, shimmer, then Button, and each runs only if the
     * one before found its view. For example, if the title is absent, id stays at
     * R.id.sectionTitle and the shimmer and Button are never searched.
     */
    public static ComponentRailBinding bind(View view) {
        int id = R.id.itemsRecyclerView;
        RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(view, id);
        if (itemsRecyclerView != null) {
            id = R.id.sectionTitle;
            TextView sectionTitle = ViewBindings.findChildViewById(view, id);
            if (sectionTitle != null) {
                id = R.id.shimmer;
                RailLoadingShimmer shimmer = ViewBindings.findChildViewById(view, id);
                if (shimmer != null) {
                    id = R.id.viewMoreItems;
                    Button viewMoreItems = ViewBindings.findChildViewById(view, id);
                    if (viewMoreItems != null) {
                        // Reached only when all four lookups succeed. The cast requires the layout
                        // root to be a ConstraintLayout.
                        return new ComponentRailBinding((ConstraintLayout) view, itemsRecyclerView, sectionTitle, shimmer, viewMoreItems);
                    }
                }
            }
        }
        // id names whichever lookup failed last, so the message points at the missing view.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(id)}));
    }

    /**
     * Inflates detached and adds the view to parent only when asked. bind therefore always gets
     * the inflated root.
     */
    public static ComponentRailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still lets the inflater use parent to build the
        // root's layout parameters, while the view stays detached.
        View root = inflater.inflate(R.layout.component_rail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * getRoot narrows the return type to ConstraintLayout, so callers get the root without
     * casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
