/*
 * Binds a FrameLayout root to its RoundedCornerImageView image and TextView title, so holders
 * reach both children through fields. inflate creates the tree detached, adds it to parent only on
 * request, and returns bind(root). bind searches for the image before the title and fails with
 * NullPointerException when a child is absent.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.blueshift.R;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class ComponentSquareItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RoundedCornerImageView image;
    public final TextView title;

    public ComponentSquareItemBinding(FrameLayout rootView, RoundedCornerImageView image, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    public static ComponentSquareItemBinding bind(View view) {
        int id = R.id.image;
        RoundedCornerImageView image = ViewBindings.findChildViewById(view, R.id.image);
        if (image != null) {
            id = com.comscore.R.id.title;
            TextView title = ViewBindings.findChildViewById(view, com.comscore.R.id.title);
            if (title != null) {
                // The FrameLayout cast runs only once both children are found, so a root of
                // another type raises ClassCastException instead of the missing-view message.
                return new ComponentSquareItemBinding((FrameLayout) view, image, title);
            }
        }
        // id names whichever ID was missing. If the image is absent, the title is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ComponentSquareItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the inflater does not attach the view, but parent still
        // supplies its layout params; the manual addView afterwards needs a non-null parent.
        View root = inflater.inflate(com.veltavo.discoveryplus.mobile.apac.R.layout.component_square_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
