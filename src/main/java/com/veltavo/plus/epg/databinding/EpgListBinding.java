/*
 * Gives typed access to a list layout's views. bind requires five children under the given view,
 * checked in order, and throws a NullPointerException naming the first missing ID. It then casts
 * the view itself to ConstraintLayout to use as root. inflate builds the layout detached, adds it
 * to parent only when asked, and binds the new view.
 */
package com.veltavo.plus.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.epg.EpgIds;
import com.veltavo.plus.epg.EpgLayouts;

public final class EpgListBinding implements ViewBinding {
    public final FrameLayout container;
    public final View dividerView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;

    public EpgListBinding(ConstraintLayout root, View dividerView, FrameLayout container, RecyclerView recyclerView, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.root = root;
        this.dividerView = dividerView;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    public static EpgListBinding bind(View view) {
        // id is updated before each lookup so the final throw can name whichever child was absent.
        int id = EpgIds.dividerView;
        View dividerView = ViewBindings.findChildViewById(view, id);
        if (dividerView != null) {
            id = EpgIds.gridContainer;
            FrameLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = EpgIds.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    // Both linear layouts are required; bind fails if either one is absent.
                    id = EpgIds.linearLayout;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = EpgIds.linearLayout2;
                        LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
                        if (linearLayout2 != null) {
                            // The cast comes only after every lookup succeeds, so a wrong root
                            // type surfaces as ClassCastException, not as the missing-view error.
                            return new EpgListBinding((ConstraintLayout) view, dividerView, container, recyclerView, linearLayout, linearLayout2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static EpgListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters here; the view joins parent only through the addView
        // below.
        View root = inflater.inflate(EpgLayouts.epgList, parent, false);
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
