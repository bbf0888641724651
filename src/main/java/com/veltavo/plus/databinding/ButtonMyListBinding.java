/*
 * Wraps the my-list button layout, a ConstraintLayout root that must hold one ImageView. inflate
 * builds the view tree and hands its root to bind. bind finds the icon by ID and stores both views
 * in final fields, and getRoot returns that root.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class ButtonMyListBinding implements ViewBinding {
    public final ImageView listIcon;
    public final ConstraintLayout rootView;

    public ButtonMyListBinding(ConstraintLayout rootView, ImageView listIcon) {
        this.rootView = rootView;
        this.listIcon = listIcon;
    }

    public static ButtonMyListBinding bind(View view) {
        // A null result sends control to the exception below, so a binding is never built without
        // its icon.
        ImageView listIcon = ViewBindings.findChildViewById(view, R.id.listIcon);
        if (listIcon != null) {
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ButtonMyListBinding((ConstraintLayout) view, listIcon);
        }
        // getResourceName turns the numeric ID into its resource name, so the message names the ID
        // rather than a number.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(R.id.listIcon)}));
    }

    /**
     * Inflates detached and attaches manually, so bind sees the layout root. parent must be
     * non-null when attachToParent is true.
     */
    public static ButtonMyListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.button_my_list, parent, false);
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
