/*
 * Binds the standard item card layout, a ConstraintLayout with artwork, title and label texts,
 * live and tile badges, a network icon, a content rating, a package availability badge and a kebab
 * icon. Each view is exposed as a final field. inflate creates the view tree and passes it to
 * bind. bind resolves nine child views in a fixed order and builds the binding only when every one
 * is present. Each lookup is nested inside the previous success check, so the first missing id
 * stops the search and is the one named in the thrown exception.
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
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.common.ui.main.components.interop.CardLabelView;
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class ComponentStandardItemBinding implements ViewBinding {
    public final ContentRatingView contentRating;
    public final RoundedCornerImageView imageContainer;
    public final ImageView kebabIcon;
    public final TextView label;
    public final TextView liveBadge;
    public final AppCompatImageWithAlphaView networkIcon;
    public final CardLabelView packageAvailabilityBadge;
    public final ConstraintLayout rootView;
    public final TextView tileBadge;
    public final TextView title;

    /**
     * Only assigns fields; the presence checks live in bind, so a direct call accepts whatever
     * views it is given.
     */
    public ComponentStandardItemBinding(ConstraintLayout rootView, ContentRatingView contentRating, RoundedCornerImageView imageContainer, ImageView kebabIcon, TextView label, TextView liveBadge, AppCompatImageWithAlphaView networkIcon, CardLabelView packageAvailabilityBadge, TextView tileBadge, TextView title) {
        this.rootView = rootView;
        this.contentRating = contentRating;
        this.imageContainer = imageContainer;
        this.kebabIcon = kebabIcon;
        this.label = label;
        this.liveBadge = liveBadge;
        this.networkIcon = networkIcon;
        this.packageAvailabilityBadge = packageAvailabilityBadge;
        this.tileBadge = tileBadge;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ComponentStandardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params but does not attach. The explicit addView
        // below attaches only when asked, so a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.component_standard_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComponentStandardItemBinding bind(View rootView) {
        // Lookups run in the order below, and id is updated before each one, so at the throw it
        // identifies the missing view. For example, with contentRating and imageContainer found
        // but kebabIcon absent, the message names kebabIcon and the later views are never
        // searched.
        int id = R.id.contentRating;
        ContentRatingView contentRating = ViewBindings.findChildViewById(rootView, id);
        if (contentRating != null) {
            id = R.id.imageContainer;
            RoundedCornerImageView imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer != null) {
                id = R.id.kebabIcon;
                ImageView kebabIcon = ViewBindings.findChildViewById(rootView, id);
                if (kebabIcon != null) {
                    id = R.id.label;
                    TextView label = ViewBindings.findChildViewById(rootView, id);
                    if (label != null) {
                        id = R.id.liveBadge;
                        TextView liveBadge = ViewBindings.findChildViewById(rootView, id);
                        if (liveBadge != null) {
                            id = R.id.networkIcon;
                            AppCompatImageWithAlphaView networkIcon = ViewBindings.findChildViewById(rootView, id);
                            if (networkIcon != null) {
                                id = R.id.packageAvailabilityBadge;
                                CardLabelView packageAvailabilityBadge = ViewBindings.findChildViewById(rootView, id);
                                if (packageAvailabilityBadge != null) {
                                    id = R.id.tileBadge;
                                    TextView tileBadge = ViewBindings.findChildViewById(rootView, id);
                                    if (tileBadge != null) {
                                        // This lookup takes its id from com.comscore.R instead of
                                        // the app R used for the other views.
                                        id = com.comscore.R.id.title;
                                        TextView title = ViewBindings.findChildViewById(rootView, id);
                                        if (title != null) {
                                            // The cast to ConstraintLayout runs only after all
                                            // nine views are found, so a root of another type
                                            // throws ClassCastException here, not the missing-view
                                            // exception.
                                            return new ComponentStandardItemBinding((ConstraintLayout) rootView, contentRating, imageContainer, kebabIcon, label, liveBadge, networkIcon, packageAvailabilityBadge, tileBadge, title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id held in id into its full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
