/*
 * Binds the secondary item card layout, a ConstraintLayout with a series image, clip and series
 * titles, description and info texts, a content rating, a package availability badge and a kebab
 * icon. Each view is held as a final field. inflate builds the tree and hands it to bind. bind
 * looks up eight children in a fixed order and constructs the binding only if all of them exist;
 * otherwise it throws with the name of the first one missing.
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
import com.veltavo.plus.common.ui.main.components.interop.CardLabelView;
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class ComponentStandardSecondaryItemBinding implements ViewBinding {
    public final TextView clipTitle;
    public final ContentRatingView contentRating;
    public final TextView description;
    public final RoundedCornerImageView imgSeries;
    public final TextView info;
    public final ImageView kebabIcon;
    public final CardLabelView packageAvailabilityBadge;
    public final ConstraintLayout rootView;
    public final TextView seriesTitle;

    /**
     * Assigns the views as given; the guarantee that none are null comes from bind, not from here.
     */
    public ComponentStandardSecondaryItemBinding(ConstraintLayout rootView, TextView clipTitle, ContentRatingView contentRating, TextView description, RoundedCornerImageView imgSeries, TextView info, ImageView kebabIcon, CardLabelView packageAvailabilityBadge, TextView seriesTitle) {
        this.rootView = rootView;
        this.clipTitle = clipTitle;
        this.contentRating = contentRating;
        this.description = description;
        this.imgSeries = imgSeries;
        this.info = info;
        this.kebabIcon = kebabIcon;
        this.packageAvailabilityBadge = packageAvailabilityBadge;
        this.seriesTitle = seriesTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ComponentStandardSecondaryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps parent's layout params. The following
        // addView attaches on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.component_standard_secondary_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComponentStandardSecondaryItemBinding bind(View rootView) {
        // id is reassigned before every lookup and read only by the throw. For example, if
        // clipTitle resolves but contentRating does not, the nested checks stop there and the
        // message names contentRating.
        int id = R.id.clipTitle;
        TextView clipTitle = ViewBindings.findChildViewById(rootView, id);
        if (clipTitle != null) {
            id = R.id.contentRating;
            ContentRatingView contentRating = ViewBindings.findChildViewById(rootView, id);
            if (contentRating != null) {
                id = R.id.description;
                TextView description = ViewBindings.findChildViewById(rootView, id);
                if (description != null) {
                    id = R.id.imgSeries;
                    RoundedCornerImageView imgSeries = ViewBindings.findChildViewById(rootView, id);
                    if (imgSeries != null) {
                        // The info view's id comes from com.comscore.R; the other ids come from
                        // the app R.
                        id = com.comscore.R.id.info;
                        TextView info = ViewBindings.findChildViewById(rootView, id);
                        if (info != null) {
                            id = R.id.kebabIcon;
                            ImageView kebabIcon = ViewBindings.findChildViewById(rootView, id);
                            if (kebabIcon != null) {
                                id = R.id.packageAvailabilityBadge;
                                CardLabelView packageAvailabilityBadge = ViewBindings.findChildViewById(rootView, id);
                                if (packageAvailabilityBadge != null) {
                                    id = R.id.seriesTitle;
                                    TextView seriesTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (seriesTitle != null) {
                                        // After all eight lookups succeed, the root is cast to
                                        // ConstraintLayout. A root of any other type raises
                                        // ClassCastException at this point.
                                        return new ComponentStandardSecondaryItemBinding((ConstraintLayout) rootView, clipTitle, contentRating, description, imgSeries, info, kebabIcon, packageAvailabilityBadge, seriesTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; id then holds that lookup's id, which
        // becomes the resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
