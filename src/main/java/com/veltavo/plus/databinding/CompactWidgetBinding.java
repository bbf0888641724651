/*
 * Wraps an inflated layout whose root is a ConstraintLayout and keeps direct references to its
 * image and title children, so callers read fields instead of searching by ID. inflate builds the
 * view tree and can attach it to a parent. It always ends in bind, which looks up the image and
 * then the title. bind throws NullPointerException naming the first of the two it cannot find.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.blueshift.R;

public final class CompactWidgetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView image;
    public final TextView title;

    public CompactWidgetBinding(ConstraintLayout rootView, ImageView image, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    public static CompactWidgetBinding bind(View view) {
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(view, R.id.image);
        if (image != null) {
            id = com.comscore.R.id.title;
            TextView title = ViewBindings.findChildViewById(view, com.comscore.R.id.title);
            if (title != null) {
                return new CompactWidgetBinding((ConstraintLayout) view, image, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CompactWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, because addView is then called on
        // it.
        View root = inflater.inflate(com.veltavo.discoveryplus.mobile.apac.R.layout.compact_widget, parent, false);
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
