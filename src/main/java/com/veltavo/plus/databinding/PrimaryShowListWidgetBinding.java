/*
 * Binds a show tile layout: a ConstraintLayout root with a rounded-corner image, a network icon, a
 * badge text and a title text. inflate creates the tree detached, optionally attaches it and
 * passes the root to bind. bind requires all four children and keeps each one, with the root, as a
 * field, and getRoot returns that root.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class PrimaryShowListWidgetBinding implements ViewBinding {
    public final RoundedCornerImageView imageContainer;
    public final AppCompatImageWithAlphaView networkIcon;
    public final ConstraintLayout rootView;
    public final TextView tileBadge;
    public final TextView title;

    public PrimaryShowListWidgetBinding(ConstraintLayout rootView, RoundedCornerImageView imageContainer, AppCompatImageWithAlphaView networkIcon, TextView tileBadge, TextView title) {
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.networkIcon = networkIcon;
        this.tileBadge = tileBadge;
        this.title = title;
    }

    /**
     * Lookups run image, network icon, badge, title, and each runs only after the previous one
     * found its view. If the badge is absent, id stays at R.id.tileBadge and the title is never
     * searched, so the exception names the badge.
     */
    public static PrimaryShowListWidgetBinding bind(View view) {
        int id = R.id.imageContainer;
        RoundedCornerImageView imageContainer = ViewBindings.findChildViewById(view, id);
        if (imageContainer != null) {
            id = R.id.networkIcon;
            AppCompatImageWithAlphaView networkIcon = ViewBindings.findChildViewById(view, id);
            if (networkIcon != null) {
                id = R.id.tileBadge;
                TextView tileBadge = ViewBindings.findChildViewById(view, id);
                if (tileBadge != null) {
                    // The title ID is read from the com.comscore R class rather than the app's R
                    // class used for the other three lookups.
                    id = com.comscore.R.id.title;
                    TextView title = ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        // The cast requires the root to be a ConstraintLayout. Any other root type
                        // throws ClassCastException here, after all lookups passed.
                        return new PrimaryShowListWidgetBinding((ConstraintLayout) view, imageContainer, networkIcon, tileBadge, title);
                    }
                }
            }
        }
        // getResourceName turns the numeric ID of the failed lookup into its resource name for the
        // message.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(id)}));
    }

    /**
     * Inflates with attach set to false and then adds the view by hand when attachToParent is
     * true. This way bind always receives the inflated root itself and not the parent. parent
     * must be non-null when attachToParent is true.
     */
    public static PrimaryShowListWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.primary_show_list_widget, parent, false);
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
