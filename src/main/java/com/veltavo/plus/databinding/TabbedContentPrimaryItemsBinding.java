/*
 * Gives callers direct references to a ConstraintLayout holding a RecyclerView of items and a
 * TextView for a no-items message. inflate builds the tree and passes its root to bind, which
 * requires both children and then builds the binding. Choosing which child is visible is left to
 * callers; the binding only holds references.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class TabbedContentPrimaryItemsBinding implements ViewBinding {
    public final RecyclerView itemsRecyclerView;
    public final TextView noItemsMessage;
    public final ConstraintLayout rootView;

    public TabbedContentPrimaryItemsBinding(ConstraintLayout rootView, RecyclerView itemsRecyclerView, TextView noItemsMessage) {
        this.rootView = rootView;
        this.itemsRecyclerView = itemsRecyclerView;
        this.noItemsMessage = noItemsMessage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Example: if itemsRecyclerView is missing, id still holds its ID, the second lookup never
     * runs, and the message names itemsRecyclerView.
     */
    public static TabbedContentPrimaryItemsBinding bind(View rootView) {
        int id = R.id.itemsRecyclerView;
        RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (itemsRecyclerView != null) {
            id = R.id.noItemsMessage;
            TextView noItemsMessage = ViewBindings.findChildViewById(rootView, id);
            if (noItemsMessage != null) {
                return new TabbedContentPrimaryItemsBinding((ConstraintLayout) rootView, itemsRecyclerView, noItemsMessage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates without attaching so bind receives the layout root rather than parent; the later
     * addView needs a non-null parent.
     */
    public static TabbedContentPrimaryItemsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_tabbed_content_primary_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
