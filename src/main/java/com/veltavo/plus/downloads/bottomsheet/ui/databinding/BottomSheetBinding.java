/*
 * Typed view binding for the bottom sheet layout. inflate creates the layout and passes its root
 * to bind, which looks up the ComposeView and divider by ID and keeps them with the root
 * LinearLayout as final fields.
 */
package com.veltavo.plus.downloads.bottomsheet.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.downloads.bottomsheet.ui.BottomSheetIds;
import com.veltavo.plus.downloads.bottomsheet.ui.BottomSheetLayouts;

public final class BottomSheetBinding implements ViewBinding {

    public final ComposeView composeView;

    public final View divider;

    public final LinearLayout root;

    public BottomSheetBinding(LinearLayout root, ComposeView composeView, View divider) {
        this.root = root;
        this.composeView = composeView;
        this.divider = divider;
    }

    /**
     * resourceId keeps the last ID tried, so the exception names the first missing view; a missing
     * divider reports the divider ID.
     */
    public static BottomSheetBinding bind(View rootView) {
        int resourceId = BottomSheetIds.composeViewId;
        ComposeView composeView = ViewBindings.findChildViewById(rootView, resourceId);
        if (composeView != null) {
            resourceId = BottomSheetIds.dividerId;
            View divider = ViewBindings.findChildViewById(rootView, resourceId);
            if (divider != null) {
                return new BottomSheetBinding((LinearLayout) rootView, composeView, divider);
            }
        }
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view by hand so bind receives the inflated root rather
        // than the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(BottomSheetLayouts.layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
