/*
 * Binds a LinearLayout root to its RoundedCornerImageView image and title TextView, so callers use
 * fields instead of ID searches. bind looks up the image, then the title, and throws
 * NullPointerException naming the first one missing. inflate loads component_square_taxonomy_item
 * detached, attaches it on request and binds it.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.blueshift.R;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class SquareTaxonomyItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RoundedCornerImageView image;
    public final TextView title;

    public SquareTaxonomyItemBinding(LinearLayout rootView, RoundedCornerImageView image,
            TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    public static SquareTaxonomyItemBinding bind(View view) {
        int id = R.id.image;
        RoundedCornerImageView image = ViewBindings.findChildViewById(view, R.id.image);
        // If the image is absent, id still holds the image ID and the title is never searched for.
        if (image != null) {
            id = com.comscore.R.id.title;
            TextView title = ViewBindings.findChildViewById(view, com.comscore.R.id.title);
            if (title != null) {
                // The LinearLayout cast comes after both lookups, so a wrong root type shows up as
                // ClassCastException only when both children exist.
                return new SquareTaxonomyItemBinding((LinearLayout) view, image, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SquareTaxonomyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.veltavo.discoveryplus.mobile.apac.R.layout.component_square_taxonomy_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
