/*
 * Gives callers direct references to the views of a hero section: a LinearLayout root around a
 * ConstraintLayout container holding an image, two gradient views, a title image and title texts,
 * a description, rating and availability views, a logo, a call-to-action button with its group and
 * spacers, and a my-list button. inflate builds the tree and hands its root to bind. bind walks
 * one fixed chain of lookups, requires every view except heroGradientLeft, and then calls the
 * constructor. Guidelines and a barrier are checked too, so a layout lacking any of them fails to
 * bind.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView;
import com.veltavo.plus.ui.components.views.MyListButton;

public final class HeroChannelPrimaryBinding implements ViewBinding {
    public final TextView contentAvailability;
    public final AppCompatImageWithAlphaView contentAvailabilityIcon;
    public final ContentRatingView contentRating;
    public final Button ctaButton;
    /**
     * ConstraintLayout Group: setting its visibility applies to the views it references, so
     * callers can show or hide several views in one call.
     */
    public final Group ctaButtonGroup;
    public final View ctaButtonHorizontalSpacer;
    public final ConstraintLayout heroContainer;
    /**
     * May be null, because bind looks this view up without requiring it; check it before use.
     */
    public final View heroGradientLeft;
    public final View heroGradientTop;
    public final ImageView heroImage;
    public final AppCompatImageWithAlphaView homeHeroTitleImage;
    public final MyListButton myListButton;
    public final AppCompatImageWithAlphaView networkLogo;
    public final TextView title;
    public final TextView secondaryTitle;
    public final TextView showDescription;
    public final View spacer;
    /**
     * The view bind received, cast to LinearLayout; getRoot returns it.
     */
    public final LinearLayout rootView;

    /**
     * Stores references without checking them; heroGradientLeft may arrive null, and a binding
     * built directly skips all of bind's presence checks.
     */
    public HeroChannelPrimaryBinding(LinearLayout rootView, TextView contentAvailability, AppCompatImageWithAlphaView contentAvailabilityIcon, ContentRatingView contentRating, Button ctaButton, Group ctaButtonGroup, View ctaButtonHorizontalSpacer, Button ctaButtonVerticalSpacer, ConstraintLayout heroContainer, View heroGradientLeft, View heroGradientTop, ImageView heroImage, AppCompatImageWithAlphaView homeHeroTitleImage, MyListButton myListButton, AppCompatImageWithAlphaView networkLogo, TextView secondaryTitle, TextView showDescription, View spacer, Guideline startGuideline, TextView title, Barrier titleBarrier, Guideline titleEndGuideline, LinearLayout layoutRoot) {
        this.rootView = rootView;
        this.contentAvailability = contentAvailability;
        this.contentAvailabilityIcon = contentAvailabilityIcon;
        this.contentRating = contentRating;
        this.ctaButton = ctaButton;
        this.ctaButtonGroup = ctaButtonGroup;
        this.ctaButtonHorizontalSpacer = ctaButtonHorizontalSpacer;
        this.heroContainer = heroContainer;
        this.heroGradientLeft = heroGradientLeft;
        this.heroGradientTop = heroGradientTop;
        this.heroImage = heroImage;
        this.homeHeroTitleImage = homeHeroTitleImage;
        this.myListButton = myListButton;
        this.networkLogo = networkLogo;
        this.secondaryTitle = secondaryTitle;
        this.showDescription = showDescription;
        this.spacer = spacer;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Walks the lookups in a fixed order and stops at the first required view that is absent.
     * Example: if heroImage is missing, every lookup through heroGradientTop succeeds, id becomes
     * R.id.heroImage, and that lookup returns null. Control then drops out of all enclosing ifs to
     * the throw, and the message carries heroImage's resource name. A missing heroGradientLeft on
     * its own never reaches the throw.
     */
    public static HeroChannelPrimaryBinding bind(View rootView) {
        int id = R.id.contentAvailability;
        // findChildViewById is generic, so the declared type is enforced by a cast at this
        // assignment; a view of another class under this ID throws ClassCastException instead of
        // returning null.
        TextView contentAvailability = ViewBindings.findChildViewById(rootView, id);
        if (contentAvailability != null) {
            id = R.id.contentAvailabilityIcon;
            AppCompatImageWithAlphaView contentAvailabilityIcon = ViewBindings.findChildViewById(rootView, id);
            if (contentAvailabilityIcon != null) {
                id = R.id.contentRating;
                ContentRatingView contentRating = ViewBindings.findChildViewById(rootView, id);
                if (contentRating != null) {
                    id = R.id.cta_button;
                    Button ctaButton = ViewBindings.findChildViewById(rootView, id);
                    if (ctaButton != null) {
                        id = R.id.cta_button_group;
                        Group ctaButtonGroup = ViewBindings.findChildViewById(rootView, id);
                        if (ctaButtonGroup != null) {
                            id = R.id.cta_button_horizontal_spacer;
                            View ctaButtonHorizontalSpacer = ViewBindings.findChildViewById(rootView, id);
                            if (ctaButtonHorizontalSpacer != null) {
                                id = R.id.cta_button_vertical_spacer;
                                // This spacer is declared as a Button, so the layout's view at
                                // this ID must be a Button or a subclass, or the assignment throws
                                // ClassCastException.
                                Button ctaButtonVerticalSpacer = ViewBindings.findChildViewById(rootView, id);
                                if (ctaButtonVerticalSpacer != null) {
                                    id = R.id.heroContainer;
                                    // heroContainer is required; its lookup must succeed before
                                    // the optional gradient lookup below is attempted.
                                    ConstraintLayout heroContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (heroContainer != null) {
                                        // heroGradientLeft is optional and is not null-checked
                                        View heroGradientLeft = ViewBindings.findChildViewById(rootView, R.id.heroGradientLeft);
                                        // id is set again here because the unchecked lookup just
                                        // above does not assign it. Without this, a missing
                                        // heroGradientTop would be reported under the previous ID.
                                        id = R.id.heroGradientTop;
                                        // heroGradientTop is required even though its left
                                        // counterpart is not, so only one of the two gradient
                                        // views may be absent.
                                        View heroGradientTop = ViewBindings.findChildViewById(rootView, id);
                                        if (heroGradientTop != null) {
                                            id = R.id.heroImage;
                                            ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
                                            if (heroImage != null) {
                                                id = R.id.homeHeroTitleImage;
                                                AppCompatImageWithAlphaView homeHeroTitleImage = ViewBindings.findChildViewById(rootView, id);
                                                if (homeHeroTitleImage != null) {
                                                    id = R.id.myListButton;
                                                    MyListButton myListButton = ViewBindings.findChildViewById(rootView, id);
                                                    if (myListButton != null) {
                                                        id = R.id.networkLogo;
                                                        AppCompatImageWithAlphaView networkLogo = ViewBindings.findChildViewById(rootView, id);
                                                        if (networkLogo != null) {
                                                            id = R.id.secondaryTitle;
                                                            TextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
                                                            if (secondaryTitle != null) {
                                                                id = R.id.showDescription;
                                                                TextView showDescription = ViewBindings.findChildViewById(rootView, id);
                                                                if (showDescription != null) {
                                                                    // The spacer and title IDs come from R classes of
                                                                    // other packages; the lookup matches only if the
                                                                    // layout's view carries that same ID value.
                                                                    id = com.blueshift.R.id.spacer;
                                                                    View spacer = ViewBindings.findChildViewById(rootView, id);
                                                                    if (spacer != null) {
                                                                        // startGuideline, titleBarrier and titleEndGuideline
                                                                        // are required like any visible view; removing one
                                                                        // of them from the layout makes bind throw with its
                                                                        // name.
                                                                        id = R.id.startGuideline;
                                                                        Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
                                                                        if (startGuideline != null) {
                                                                            // As with spacer, this ID comes from another
                                                                            // package's R class, so the layout's title view must
                                                                            // use that ID or bind fails at this step.
                                                                            id = com.comscore.R.id.title;
                                                                            TextView title = ViewBindings.findChildViewById(rootView, id);
                                                                            if (title != null) {
                                                                                id = R.id.titleBarrier;
                                                                                Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
                                                                                if (titleBarrier != null) {
                                                                                    id = R.id.titleEndGuideline;
                                                                                    Guideline titleEndGuideline = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (titleEndGuideline != null) {
                                                                                        // The cast comes after every lookup, so a root that
                                                                                        // is not a LinearLayout throws ClassCastException
                                                                                        // rather than the missing-view error.
                                                                                        LinearLayout layoutRoot = (LinearLayout) rootView;
                                                                                        return new HeroChannelPrimaryBinding(layoutRoot, contentAvailability, contentAvailabilityIcon, contentRating, ctaButton, ctaButtonGroup, ctaButtonHorizontalSpacer, ctaButtonVerticalSpacer, heroContainer, heroGradientLeft, heroGradientTop, heroImage, homeHeroTitleImage, myListButton, networkLogo, secondaryTitle, showDescription, spacer, startGuideline, title, titleBarrier, titleEndGuideline, layoutRoot);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is the single failure exit for the whole nested chain. id names the ID whose lookup
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Creates the view tree for component_hero_channel_primary and binds it; the result wraps the
     * inflated root whether or not it was attached.
     */
    public static HeroChannelPrimaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself. Passing true would
        // return parent, and bind would then search from the wrong view. A non-null parent still
        // provides layout params here.
        View root = inflater.inflate(R.layout.component_hero_channel_primary, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps bind's argument the layout root; parent must be non-null
            // whenever attachToParent is true, or this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
