/*
 * Wraps the component_hero_show_secondary layout, whose root must be a LinearLayout, exposing its
 * hero texts, images, buttons, progress bar and container as fields. inflate builds the tree and
 * hands it to bind, which looks up each child by ID from the root in a fixed nested order. Unlike
 * HeroShowPrimaryBinding, every lookup here is required, including heroGradientLeft, and no
 * vertical spacer is looked up, so every field of a returned binding is non-null. Any missing
 * child makes bind throw a NullPointerException naming it.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class HeroShowSecondaryBinding implements ViewBinding {
    /**
     * getRoot returns this field; bind sets it to the view it searched.
     */
    public final LinearLayout root;
    public final TextView contentAvailability;
    public final AppCompatImageWithAlphaView contentAvailabilityIcon;
    public final ContentRatingView contentRating;
    public final Button ctaButton;
    public final Group ctaButtonGroup;
    public final View ctaButtonHorizontalSpacer;
    public final ProgressBar determinateVideoBar;
    public final TextView episodeTitle;
    public final TextView genres;
    public final ConstraintLayout heroContainer;
    /**
     * Non-null in every binding built by bind, because heroGradientLeft is a required lookup in
     * this class.
     */
    public final View heroGradientLeft;
    public final View heroGradientTop;
    public final ImageView heroImage;
    public final AppCompatImageWithAlphaView homeHeroTitleImage;
    public final MyListButton myListButton;
    public final AppCompatImageWithAlphaView networkLogo;
    public final TextView showDescription;
    public final View spacer;
    public final TextView title;

    /**
     * bind passes the searched view as both root and layoutRoot.
     */
    public HeroShowSecondaryBinding(LinearLayout root, TextView contentAvailability, AppCompatImageWithAlphaView contentAvailabilityIcon, ContentRatingView contentRating, Button ctaButton, Group ctaButtonGroup, View ctaButtonHorizontalSpacer, ProgressBar determinateVideoBar, TextView episodeTitle, TextView genres, ConstraintLayout heroContainer, View heroGradientLeft, View heroGradientTop, ImageView heroImage, AppCompatImageWithAlphaView homeHeroTitleImage, MyListButton myListButton, AppCompatImageWithAlphaView networkLogo, TextView showDescription, View spacer, Guideline startGuideline, TextView title, Barrier titleBarrier, Guideline titleEndGuideline, LinearLayout layoutRoot) {
        this.root = root;
        this.contentAvailability = contentAvailability;
        this.contentAvailabilityIcon = contentAvailabilityIcon;
        this.contentRating = contentRating;
        this.ctaButton = ctaButton;
        this.ctaButtonGroup = ctaButtonGroup;
        this.ctaButtonHorizontalSpacer = ctaButtonHorizontalSpacer;
        this.determinateVideoBar = determinateVideoBar;
        this.episodeTitle = episodeTitle;
        this.genres = genres;
        this.heroContainer = heroContainer;
        this.heroGradientLeft = heroGradientLeft;
        this.heroGradientTop = heroGradientTop;
        this.heroImage = heroImage;
        this.homeHeroTitleImage = homeHeroTitleImage;
        this.myListButton = myListButton;
        this.networkLogo = networkLogo;
        this.showDescription = showDescription;
        this.spacer = spacer;
        this.title = title;
    }

    public static HeroShowSecondaryBinding bind(View view) {
        // id always holds the ID of the lookup in progress, so the exception names the first
        // required view that is missing.
        int id = R.id.contentAvailability;
        // The lookups below run in order, and each runs only after all earlier ones found their
        // view, so when several children are missing only the first is reported.
        TextView contentAvailability = ViewBindings.findChildViewById(view, R.id.contentAvailability);
        if (contentAvailability != null) {
            id = R.id.contentAvailabilityIcon;
            AppCompatImageWithAlphaView contentAvailabilityIcon = ViewBindings.findChildViewById(view, R.id.contentAvailabilityIcon);
            if (contentAvailabilityIcon != null) {
                id = R.id.contentRating;
                ContentRatingView contentRating = ViewBindings.findChildViewById(view, R.id.contentRating);
                if (contentRating != null) {
                    // The ID constants use snake_case, like cta_button, and must match the IDs in
                    // the layout rather than the camelCase field names.
                    id = R.id.cta_button;
                    Button ctaButton = ViewBindings.findChildViewById(view, R.id.cta_button);
                    if (ctaButton != null) {
                        id = R.id.cta_button_group;
                        Group ctaButtonGroup = ViewBindings.findChildViewById(view, R.id.cta_button_group);
                        if (ctaButtonGroup != null) {
                            id = R.id.cta_button_horizontal_spacer;
                            // Typed as a plain View, so any view class with this ID satisfies the
                            // lookup.
                            View ctaButtonHorizontalSpacer = ViewBindings.findChildViewById(view, R.id.cta_button_horizontal_spacer);
                            if (ctaButtonHorizontalSpacer != null) {
                                // Example: if the progress bar is absent, id is
                                // R.id.determinateVideoBar when the lookup returns null, control
                                // drops past all inner blocks to the throw, and the message names
                                // determinateVideoBar.
                                id = R.id.determinateVideoBar;
                                ProgressBar determinateVideoBar = ViewBindings.findChildViewById(view, R.id.determinateVideoBar);
                                if (determinateVideoBar != null) {
                                    id = R.id.episodeTitle;
                                    TextView episodeTitle = ViewBindings.findChildViewById(view, R.id.episodeTitle);
                                    if (episodeTitle != null) {
                                        id = R.id.genres;
                                        TextView genres = ViewBindings.findChildViewById(view, R.id.genres);
                                        if (genres != null) {
                                            id = R.id.heroContainer;
                                            // Every lookup searches from the root view, not from
                                            // the heroContainer found here; the nested ifs order
                                            // the checks, not the view tree.
                                            ConstraintLayout heroContainer = ViewBindings.findChildViewById(view, R.id.heroContainer);
                                            if (heroContainer != null) {
                                                // heroGradientLeft is checked here, so a layout
                                                // without it fails bind with its ID.
                                                id = R.id.heroGradientLeft;
                                                View heroGradientLeft = ViewBindings.findChildViewById(view, R.id.heroGradientLeft);
                                                if (heroGradientLeft != null) {
                                                    id = R.id.heroGradientTop;
                                                    View heroGradientTop = ViewBindings.findChildViewById(view, R.id.heroGradientTop);
                                                    if (heroGradientTop != null) {
                                                        id = R.id.heroImage;
                                                        ImageView heroImage = ViewBindings.findChildViewById(view, R.id.heroImage);
                                                        if (heroImage != null) {
                                                            id = R.id.homeHeroTitleImage;
                                                            AppCompatImageWithAlphaView homeHeroTitleImage = ViewBindings.findChildViewById(view, R.id.homeHeroTitleImage);
                                                            if (homeHeroTitleImage != null) {
                                                                id = R.id.myListButton;
                                                                // Assigning to a MyListButton variable casts the
                                                                // lookup result, so a child with this ID of another
                                                                // class throws ClassCastException rather than
                                                                // yielding null.
                                                                MyListButton myListButton = ViewBindings.findChildViewById(view, R.id.myListButton);
                                                                if (myListButton != null) {
                                                                    id = R.id.networkLogo;
                                                                    AppCompatImageWithAlphaView networkLogo = ViewBindings.findChildViewById(view, R.id.networkLogo);
                                                                    if (networkLogo != null) {
                                                                        id = R.id.showDescription;
                                                                        TextView showDescription = ViewBindings.findChildViewById(view, R.id.showDescription);
                                                                        if (showDescription != null) {
                                                                            // spacer's ID comes from com.blueshift.R, and the
                                                                            // layout's spacer child must carry that same ID
                                                                            // value.
                                                                            id = com.blueshift.R.id.spacer;
                                                                            View spacer = ViewBindings.findChildViewById(view, com.blueshift.R.id.spacer);
                                                                            if (spacer != null) {
                                                                                id = R.id.startGuideline;
                                                                                // Required like the others; a layout that removes
                                                                                // this guideline makes every bind throw.
                                                                                Guideline startGuideline = ViewBindings.findChildViewById(view, R.id.startGuideline);
                                                                                if (startGuideline != null) {
                                                                                    // title's ID comes from com.comscore.R and must
                                                                                    // match the layout's title child.
                                                                                    id = com.comscore.R.id.title;
                                                                                    TextView title = ViewBindings.findChildViewById(view, com.comscore.R.id.title);
                                                                                    if (title != null) {
                                                                                        id = R.id.titleBarrier;
                                                                                        // Barrier, like Guideline and Group, is a View
                                                                                        // subclass, so it is found by ID the same way.
                                                                                        Barrier titleBarrier = ViewBindings.findChildViewById(view, R.id.titleBarrier);
                                                                                        if (titleBarrier != null) {
                                                                                            id = R.id.titleEndGuideline;
                                                                                            Guideline titleEndGuideline = ViewBindings.findChildViewById(view, R.id.titleEndGuideline);
                                                                                            if (titleEndGuideline != null) {
                                                                                                // The root must be a LinearLayout, or this cast
                                                                                                // throws ClassCastException after all lookups have
                                                                                                // passed.
                                                                                                LinearLayout layoutRoot = (LinearLayout) view;
                                                                                                // Arguments must follow the constructor's order;
                                                                                                // many parameters share the TextView or
                                                                                                // AppCompatImageWithAlphaView type, so a swap would
                                                                                                // compile but bind the wrong view.
                                                                                                return new HeroShowSecondaryBinding(layoutRoot, contentAvailability, contentAvailabilityIcon, contentRating, ctaButton, ctaButtonGroup, ctaButtonHorizontalSpacer, determinateVideoBar, episodeTitle, genres, heroContainer, heroGradientLeft, heroGradientTop, heroImage, homeHeroTitleImage, myListButton, networkLogo, showDescription, spacer, startGuideline, title, titleBarrier, titleEndGuideline, layoutRoot);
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
            }
        }
        // Reached only when a required lookup returned null. getResourceName turns id into a
        // readable ID for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static HeroShowSecondaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new LinearLayout; parent, if any, only
        // supplies layout params.
        View view = inflater.inflate(R.layout.component_hero_show_secondary, parent, false);
        // With attachToParent true, parent must be non-null.
        if (attachToParent) {
            parent.addView(view);
        }
        // Since bind follows addView, a missing child throws with the view already in parent.
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
