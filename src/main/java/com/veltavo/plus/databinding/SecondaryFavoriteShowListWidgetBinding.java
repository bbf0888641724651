/*
 * Binds a favorite-show list row, a ConstraintLayout with a rounded artwork image, a kebab icon
 * and a title text, exposed as final fields. inflate creates the layout and hands it to bind. bind
 * resolves the three children in order and builds the binding only when all are found; otherwise
 * it throws naming the first missing id.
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
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class SecondaryFavoriteShowListWidgetBinding implements ViewBinding {
    public final RoundedCornerImageView imageContainer;
    public final ImageView kebabIcon;
    public final ConstraintLayout rootView;
    public final TextView title;

    public SecondaryFavoriteShowListWidgetBinding(ConstraintLayout rootView, RoundedCornerImageView imageContainer, ImageView kebabIcon, TextView title) {
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.kebabIcon = kebabIcon;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SecondaryFavoriteShowListWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only; the view is attached below only when attachToParent
        // is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.secondary_favorite_show_list_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SecondaryFavoriteShowListWidgetBinding bind(View rootView) {
        // id tracks the lookup in progress, so a null result leaves it naming that view. If
        // imageContainer is found but kebabIcon is missing, the exception names kebabIcon.
        int id = R.id.imageContainer;
        RoundedCornerImageView imageContainer = ViewBindings.findChildViewById(rootView, id);
        if (imageContainer != null) {
            id = R.id.kebabIcon;
            ImageView kebabIcon = ViewBindings.findChildViewById(rootView, id);
            if (kebabIcon != null) {
                // The title id comes from com.comscore.R rather than the app R.
                id = com.comscore.R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // The root is cast to ConstraintLayout after all three lookups; a different
                    // root type throws ClassCastException here.
                    return new SecondaryFavoriteShowListWidgetBinding((ConstraintLayout) rootView, imageContainer, kebabIcon, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
