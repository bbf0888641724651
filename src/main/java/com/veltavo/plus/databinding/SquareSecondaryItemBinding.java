/*
 * Binds a ConstraintLayout root to a RoundedCornerImageView, a FrameLayout container and a title
 * TextView, checked in that order. bind throws NullPointerException naming the first absent child
 * and skips the rest. inflate loads component_square_secondary_item detached, optionally attaches
 * it, and binds it.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.blueshift.R;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class SquareSecondaryItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RoundedCornerImageView image;
    public final FrameLayout imageContainer;
    public final TextView title;

    public SquareSecondaryItemBinding(ConstraintLayout rootView, RoundedCornerImageView image,
            FrameLayout imageContainer, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.imageContainer = imageContainer;
        this.title = title;
    }

    public static SquareSecondaryItemBinding bind(View view) {
        int id = R.id.image;
        RoundedCornerImageView image = ViewBindings.findChildViewById(view, R.id.image);
        if (image != null) {
            // The three IDs come from R classes of three different packages; each is a plain
            // resource int, and getResourceName turns whichever one failed back into a name for
            // the message.
            id = com.veltavo.discoveryplus.mobile.apac.R.id.image_container;
            FrameLayout imageContainer = ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.mobile.apac.R.id.image_container);
            if (imageContainer != null) {
                id = com.comscore.R.id.title;
                TextView title = ViewBindings.findChildViewById(view, com.comscore.R.id.title);
                if (title != null) {
                    // The root cast runs only after all three lookups succeed, so a root of the
                    // wrong type raises ClassCastException rather than the missing-view message.
                    return new SquareSecondaryItemBinding((ConstraintLayout) view, image, imageContainer, title);
                }
            }
        }
        // id always matches the lookup that returned null, so the message names that specific view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SquareSecondaryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent for the addView call.
        View root = inflater.inflate(com.veltavo.discoveryplus.mobile.apac.R.layout.component_square_secondary_item, parent, false);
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
