/*
 * Binds a secondary list row, a ConstraintLayout with an image and headline, overline and
 * underline texts, each exposed as a final field. inflate builds the layout and passes it to bind.
 * bind looks up the four children in order and constructs the binding only when all are present;
 * otherwise it throws with the first missing id.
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

public final class SecondaryListWidgetBinding implements ViewBinding {
    public final TextView headline;
    public final ImageView image;
    public final TextView overline;
    public final ConstraintLayout rootView;
    public final TextView underline;

    public SecondaryListWidgetBinding(ConstraintLayout rootView, TextView headline, ImageView image, TextView overline, TextView underline) {
        this.rootView = rootView;
        this.headline = headline;
        this.image = image;
        this.overline = overline;
        this.underline = underline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SecondaryListWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching keeps parent's layout params. The addView
        // below attaches on request and needs parent to be non-null.
        View root = inflater.inflate(R.layout.secondary_list_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SecondaryListWidgetBinding bind(View rootView) {
        // id is updated before each lookup so the exception can name the failing view. For
        // example, with headline and image found but overline missing, the message names overline
        // and underline is never looked up.
        int id = R.id.headline;
        TextView headline = ViewBindings.findChildViewById(rootView, id);
        if (headline != null) {
            // The image id comes from com.blueshift.R; the other three ids come from the app R.
            id = com.blueshift.R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.overline;
                TextView overline = ViewBindings.findChildViewById(rootView, id);
                if (overline != null) {
                    id = R.id.underline;
                    TextView underline = ViewBindings.findChildViewById(rootView, id);
                    if (underline != null) {
                        // The ConstraintLayout cast happens only after all four views are found,
                        // so a different root type throws ClassCastException here.
                        return new SecondaryListWidgetBinding((ConstraintLayout) rootView, headline, image, overline, underline);
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the id held at that point
        // into the name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
