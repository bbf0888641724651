/*
 * Wraps the dialog_season_selector layout, giving callers the drag view, the RecyclerView and the
 * root ConstraintLayout as fields. inflate creates the tree and passes its root to bind, which
 * throws a NullPointerException naming the first required child not found instead of returning a
 * partial binding.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class DialogSeasonSelectorBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View seasonSelectorDrag;
    public final RecyclerView selectorRecyclerView;

    public DialogSeasonSelectorBinding(ConstraintLayout root, View seasonSelectorDrag, RecyclerView selectorRecyclerView) {
        this.root = root;
        this.seasonSelectorDrag = seasonSelectorDrag;
        this.selectorRecyclerView = selectorRecyclerView;
    }

    /**
     * Both children are required. id tracks the ID being looked up, so the exception names the
     * first one that is missing.
     */
    public static DialogSeasonSelectorBinding bind(View view) {
        int id = R.id.season_selector_drag;
        View seasonSelectorDrag = ViewBindings.findChildViewById(view, R.id.season_selector_drag);
        if (seasonSelectorDrag != null) {
            id = R.id.selectorRecyclerView;
            RecyclerView selectorRecyclerView = ViewBindings.findChildViewById(view, R.id.selectorRecyclerView);
            if (selectorRecyclerView != null) {
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                return new DialogSeasonSelectorBinding((ConstraintLayout) view, seasonSelectorDrag, selectorRecyclerView);
            }
        }
        // Example: if the drag view is found but the RecyclerView is not, id already equals
        // R.id.selectorRecyclerView, so the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogSeasonSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the new root, with parent only lending layout params;
        // attaching happens below when requested, which needs a non-null parent.
        View view = inflater.inflate(R.layout.dialog_season_selector, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
