/*
 * Binds a card-style image container whose CardView root holds an image and a video progress bar.
 * inflate creates the tree detached, optionally attaches it and passes the root to bind. bind
 * casts the root to CardView, requires both children and builds the binding, and getRoot returns
 * the card.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.blueshift.R;
import com.veltavo.plus.presentation.views.VideoProgressBar;

public final class RoundedCornerImageContainerBinding implements ViewBinding {
    /**
     * cardView and cardViewRoot are both set from the same root in bind, so they refer to one
     * object.
     */
    public final CardView cardView;
    public final CardView cardViewRoot;
    public final ImageView image;
    public final VideoProgressBar videoProgressBar;

    public RoundedCornerImageContainerBinding(CardView cardView, CardView cardViewRoot, ImageView image, VideoProgressBar videoProgressBar) {
        this.cardView = cardView;
        this.cardViewRoot = cardViewRoot;
        this.image = image;
        this.videoProgressBar = videoProgressBar;
    }

    public static RoundedCornerImageContainerBinding bind(View view) {
        // The cast happens before any lookup, so a root that is not a CardView fails with
        // ClassCastException instead of the missing-view exception.
        CardView cardView = (CardView) view;
        // The image ID is taken from the com.blueshift R class, while the videoProgressBar ID and
        // the layout come from the app's R class.
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = com.veltavo.discoveryplus.mobile.apac.R.id.videoProgressBar;
            VideoProgressBar videoProgressBar = ViewBindings.findChildViewById(view, id);
            if (videoProgressBar != null) {
                // The same card is passed twice, filling both cardView and cardViewRoot.
                return new RoundedCornerImageContainerBinding(cardView, cardView, image, videoProgressBar);
            }
        }
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(id)}));
    }

    /**
     * Inflates detached and attaches manually when attachToParent is true. parent must then be
     * non-null.
     */
    public static RoundedCornerImageContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.veltavo.discoveryplus.mobile.apac.R.layout.rounded_corner_image_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CardView getRoot() {
        return this.cardView;
    }
}
