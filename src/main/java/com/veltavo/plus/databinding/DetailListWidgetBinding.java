/*
 * Wraps a layout whose binding exposes only its ConstraintLayout root, with no child lookups.
 * inflate builds it, and bind checks only that the root is non-null.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class DetailListWidgetBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public DetailListWidgetBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * The null check is the only validation, and a root that is not a ConstraintLayout throws
     * ClassCastException in the cast.
     */
    public static DetailListWidgetBinding bind(View view) {
        if (view != null) {
            return new DetailListWidgetBinding((ConstraintLayout) view);
        }
        // The message names the missing parameter rather than a resource ID, since no child ID is
        // involved.
        throw new NullPointerException("rootView");
    }

    public static DetailListWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached ensures bind receives this layout's root and not the parent.
        View root = inflater.inflate(R.layout.detail_list_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
