/*
 * Binds a link-button widget layout: a ConstraintLayout root holding an underline view, an image
 * and a title text, all three required. bind checks them in that order and stores each one.
 * inflate creates the layout detached, attaches it if asked and then binds it. A missing view
 * stops binding with a NullPointerException that names its resource.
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

import com.veltavo.discoveryplus.mobile.apac.R;

public final class LinkButtonWidgetBinding implements ViewBinding {
    public final View itemUnderline;
    public final ImageView moreImage;
    public final TextView titleText;
    public final ConstraintLayout rootView;

    public LinkButtonWidgetBinding(ConstraintLayout rootView, View itemUnderline, ImageView moreImage, TextView titleText) {
        this.rootView = rootView;
        this.itemUnderline = itemUnderline;
        this.moreImage = moreImage;
        this.titleText = titleText;
    }

    /**
     * id tracks the ID being looked up, so a failure names the first of itemUnderline, moreImage or
     * titleText that is absent.
     */
    public static LinkButtonWidgetBinding bind(View view) {
        int id = R.id.itemUnderline;
        View itemUnderline = ViewBindings.findChildViewById(view, R.id.itemUnderline);
        if (itemUnderline != null) {
            id = R.id.moreImage;
            ImageView moreImage = ViewBindings.findChildViewById(view, R.id.moreImage);
            if (moreImage != null) {
                id = R.id.titleText;
                TextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
                if (titleText != null) {
                    // Every lookup has passed at this point, so all three stored fields are
                    // non-null. The root must be a ConstraintLayout or the cast throws.
                    return new LinkButtonWidgetBinding((ConstraintLayout) view, itemUnderline, moreImage, titleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The view is inflated detached so that bind can run on it, then added to parent only when
     * attachToParent is true.
     */
    public static LinkButtonWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent here lets its layout parameters apply to the root. With a null parent,
        // the inflater generates none.
        View root = inflater.inflate(R.layout.link_button_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same ConstraintLayout that bind took from its view argument and passed to the
     * constructor.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
