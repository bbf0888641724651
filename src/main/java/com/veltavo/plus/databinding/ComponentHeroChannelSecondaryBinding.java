/*
 * Binds the secondary hero component layout. Its LinearLayout root holds content-availability text
 * and icon, a content rating, call-to-action buttons and spacers, genres, a hero container with
 * gradients and an image, a title image, a list button, a network logo, a description, guidelines
 * and a barrier. bind walks the required views in a deeply nested chain and throws a
 * NullPointerException naming the first one missing. Two lookups are optional. inflate produces a
 * detached root, attaches it when asked and binds it. Only some of the looked-up views are kept as
 * fields.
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

public final class ComponentHeroChannelSecondaryBinding implements ViewBinding {
    /**
     * Each public field is set once from bind's lookups. All are non-null except genresSpacer and
     * heroGradientLeft, which bind accepts when they are absent.
     */
    public final TextView contentAvailability;
    public final AppCompatImageWithAlphaView contentAvailabilityIcon;
    public final ContentRatingView contentRating;
    public final Button ctaButton;
    public final Group ctaButtonGroup;
    public final View ctaButtonHorizontalSpacer;
    public final TextView genres;
    public final View genresSpacer;
    public final ConstraintLayout heroContainer;
    public final View heroGradientLeft;
    public final View heroGradientTop;
    public final ImageView heroImage;
    public final AppCompatImageWithAlphaView homeHeroTitleImage;
    public final MyListButton myListButton;
    public final AppCompatImageWithAlphaView networkLogo;
    public final TextView showDescription;
    public final View spacer;
    public final TextView title;
    public final LinearLayout rootView;

    /**
     * The constructor keeps eighteen views plus the root. ctaButtonVerticalSpacer,
     * determinateVideoBar, startGuideline, titleBarrier, titleEndGuideline and layoutRoot are
     * taken but not stored, so they matter only to bind's presence checks.
     */
    public ComponentHeroChannelSecondaryBinding(LinearLayout rootView, TextView contentAvailability, AppCompatImageWithAlphaView contentAvailabilityIcon, ContentRatingView contentRating, Button ctaButton, Group ctaButtonGroup, View ctaButtonHorizontalSpacer, Button ctaButtonVerticalSpacer, ProgressBar determinateVideoBar, TextView genres, View genresSpacer, ConstraintLayout heroContainer, View heroGradientLeft, View heroGradientTop, ImageView heroImage, AppCompatImageWithAlphaView homeHeroTitleImage, MyListButton myListButton, AppCompatImageWithAlphaView networkLogo, TextView showDescription, View spacer, Guideline startGuideline, TextView title, Barrier titleBarrier, Guideline titleEndGuideline, LinearLayout layoutRoot) {
        this.rootView = rootView;
        this.contentAvailability = contentAvailability;
        this.contentAvailabilityIcon = contentAvailabilityIcon;
        this.contentRating = contentRating;
        this.ctaButton = ctaButton;
        this.ctaButtonGroup = ctaButtonGroup;
        this.ctaButtonHorizontalSpacer = ctaButtonHorizontalSpacer;
        this.genres = genres;
        this.genresSpacer = genresSpacer;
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

    /**
     * Each nested step sets id before its lookup, so the exception at the end names the first
     * required view that was not found.
     */
    public static ComponentHeroChannelSecondaryBinding bind(View view) {
        // These two locals are declared up front because they are assigned inside if conditions
        // further down rather than at a declaration.
        View ctaButtonHorizontalSpacer;
        View spacer;
        // The same id variable is passed to each lookup here, so the ID that is checked and the ID
        // that is reported are always the same.
        int id = R.id.contentAvailability;
        // A null result means the layout under view has no child with this ID.
        TextView contentAvailability = ViewBindings.findChildViewById(view, id);
        if (contentAvailability != null) {
            id = R.id.contentAvailabilityIcon;
            AppCompatImageWithAlphaView contentAvailabilityIcon = ViewBindings.findChildViewById(view, id);
            if (contentAvailabilityIcon != null) {
                id = R.id.contentRating;
                ContentRatingView contentRating = ViewBindings.findChildViewById(view, id);
                if (contentRating != null) {
                    id = R.id.cta_button;
                    Button ctaButton = ViewBindings.findChildViewById(view, id);
                    if (ctaButton != null) {
                        id = R.id.cta_button_group;
                        Group ctaButtonGroup = ViewBindings.findChildViewById(view, id);
                        // The assignment inside the condition updates id before the lookup. A
                        // missing spacer is therefore reported as cta_button_horizontal_spacer.
                        if (ctaButtonGroup != null && (ctaButtonHorizontalSpacer = ViewBindings.findChildViewById(view, (id = R.id.cta_button_horizontal_spacer))) != null) {
                            // From here each required lookup repeats one pattern: set id, look up
                            // the view, and go down to the next level only when the result is
                            // non-null.
                            id = R.id.cta_button_vertical_spacer;
                            Button ctaButtonVerticalSpacer = ViewBindings.findChildViewById(view, id);
                            if (ctaButtonVerticalSpacer != null) {
                                id = R.id.determinateVideoBar;
                                // determinateVideoBar is required but not stored. Its only effect
                                // is that binding fails when it is absent.
                                ProgressBar determinateVideoBar = ViewBindings.findChildViewById(view, id);
                                if (determinateVideoBar != null) {
                                    id = R.id.genres;
                                    TextView genres = ViewBindings.findChildViewById(view, id);
                                    if (genres != null) {
                                        // genresSpacer is optional. A null result is accepted and
                                        // stored as null, and id is left unchanged.
                                        View genresSpacer = ViewBindings.findChildViewById(view, R.id.genresSpacer);
                                        // The optional genresSpacer lookup did not touch id, so id
                                        // still held the ID of genres until this line, and an
                                        // absent optional view never reaches the error message.
                                        id = R.id.heroContainer;
                                        ConstraintLayout heroContainer = ViewBindings.findChildViewById(view, id);
                                        if (heroContainer != null) {
                                            // heroGradientLeft is the second optional view. It is
                                            // looked up by its ID directly and may be stored as
                                            // null.
                                            View heroGradientLeft = ViewBindings.findChildViewById(view, R.id.heroGradientLeft);
                                            id = R.id.heroGradientTop;
                                            View heroGradientTop = ViewBindings.findChildViewById(view, id);
                                            if (heroGradientTop != null) {
                                                // For example, if heroImage is missing but every
                                                // earlier required view exists, id holds heroImage's
                                                // ID when the chain falls through, and the message
                                                // names heroImage.
                                                id = R.id.heroImage;
                                                ImageView heroImage = ViewBindings.findChildViewById(view, id);
                                                if (heroImage != null) {
                                                    id = R.id.homeHeroTitleImage;
                                                    AppCompatImageWithAlphaView homeHeroTitleImage = ViewBindings.findChildViewById(view, id);
                                                    if (homeHeroTitleImage != null) {
                                                        id = R.id.myListButton;
                                                        MyListButton myListButton = ViewBindings.findChildViewById(view, id);
                                                        if (myListButton != null) {
                                                            id = R.id.networkLogo;
                                                            AppCompatImageWithAlphaView networkLogo = ViewBindings.findChildViewById(view, id);
                                                            if (networkLogo != null) {
                                                                id = R.id.showDescription;
                                                                TextView showDescription = ViewBindings.findChildViewById(view, id);
                                                                // As with the CTA spacer, id changes to the spacer
                                                                // ID inside the condition, and only after
                                                                // showDescription was found. If showDescription is
                                                                // missing, short-circuiting skips the spacer lookup
                                                                // and id still names showDescription. This ID and
                                                                // the title ID below come from other packages' R
                                                                // classes rather than the app's own.
                                                                if (showDescription != null && (spacer = ViewBindings.findChildViewById(view, (id = com.blueshift.R.id.spacer))) != null) {
                                                                    id = R.id.startGuideline;
                                                                    Guideline startGuideline = ViewBindings.findChildViewById(view, id);
                                                                    if (startGuideline != null) {
                                                                        id = com.comscore.R.id.title;
                                                                        TextView title = ViewBindings.findChildViewById(view, id);
                                                                        if (title != null) {
                                                                            id = R.id.titleBarrier;
                                                                            // titleBarrier and the two guidelines are required
                                                                            // even though none of them is stored, so a layout
                                                                            // without them fails to bind.
                                                                            Barrier titleBarrier = ViewBindings.findChildViewById(view, id);
                                                                            if (titleBarrier != null) {
                                                                                id = R.id.titleEndGuideline;
                                                                                Guideline titleEndGuideline = ViewBindings.findChildViewById(view, id);
                                                                                if (titleEndGuideline != null) {
                                                                                    // Every required lookup succeeded. The cast throws
                                                                                    // ClassCastException if the view passed to bind is
                                                                                    // not a LinearLayout, and the same reference serves
                                                                                    // as both rootView and layoutRoot.
                                                                                    LinearLayout layoutRoot = (LinearLayout) view;
                                                                                    return new ComponentHeroChannelSecondaryBinding(layoutRoot, contentAvailability, contentAvailabilityIcon, contentRating, ctaButton, ctaButtonGroup, ctaButtonHorizontalSpacer, ctaButtonVerticalSpacer, determinateVideoBar, genres, genresSpacer, heroContainer, heroGradientLeft, heroGradientTop, heroImage, homeHeroTitleImage, myListButton, networkLogo, showDescription, spacer, startGuideline, title, titleBarrier, titleEndGuideline, layoutRoot);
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
        // This is only reached when a required lookup returned null, and id names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The view is inflated without attaching, then attached only when attachToParent is true, so it
     * is never added twice.
     */
    public static ComponentHeroChannelSecondaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is created detached. At this point parent, when given, only shapes the root's
        // layout parameters.
        View root = inflater.inflate(R.layout.component_hero_channel_secondary, parent, false);
        // With attachToParent true, parent must be non-null or addView throws. With false, adding
        // the root view is left to the caller.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached. When attachToParent is true, a missing
        // required view therefore throws after the root is already in parent.
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received and cast.
        return this.rootView;
    }
}
