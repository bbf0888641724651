/*
 * Binds the inline channel hero component. A LinearLayout root wraps a ConstraintLayout hero
 * container with availability text and icon, a rating, a call-to-action button with its spacers
 * and group, images, a logo, a description, a title, guidelines and a barrier. inflate builds the
 * tree from R.layout.component_hero_inline_channel and hands the root to bind. bind walks a nested
 * chain of lookups and constructs the binding only once every child is found. Displayed and
 * interactive children become final fields; the guidelines, barrier and vertical spacer are
 * checked but not kept as fields.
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

public final class HeroInlineChannelBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout only after every child lookup has succeeded.
     */
    public final LinearLayout rootView;
    public final TextView contentAvailability;
    public final AppCompatImageWithAlphaView contentAvailabilityIcon;
    public final ContentRatingView contentRating;
    /**
     * Typed Button; a child with this ID that is not a Button makes bind throw ClassCastException
     * rather than the missing-view error.
     */
    public final Button ctaButton;
    /**
     * A Group found by ID. In ConstraintLayout a Group applies its visibility to the widgets it
     * references.
     */
    public final Group ctaButtonGroup;
    public final View ctaButtonHorizontalSpacer;
    /**
     * An inner ConstraintLayout found among the root's descendants, so it is a different object
     * from the LinearLayout root.
     */
    public final ConstraintLayout heroContainer;
    public final View heroGradientTop;
    public final ImageView heroImage;
    public final AppCompatImageWithAlphaView homeHeroTitleImage;
    public final AppCompatImageWithAlphaView networkLogo;
    public final TextView showDescription;
    /**
     * Typed as plain View; any view with this ID satisfies the lookup.
     */
    public final View spacer;
    public final TextView title;

    /**
     * The parameters follow the lookup order in bind, with the root at both ends. Many share a
     * type: three Guidelines, three AppCompatImageWithAlphaViews, several TextViews and Views. A
     * swapped argument therefore still compiles and has to be caught by reading the call.
     */
    public HeroInlineChannelBinding(LinearLayout rootView, Guideline bottomGuideline, TextView contentAvailability, AppCompatImageWithAlphaView contentAvailabilityIcon, ContentRatingView contentRating, Button ctaButton, Group ctaButtonGroup, View ctaButtonHorizontalSpacer, Button ctaButtonVerticalSpacer, ConstraintLayout heroContainer, View heroGradientTop, ImageView heroImage, AppCompatImageWithAlphaView homeHeroTitleImage, AppCompatImageWithAlphaView networkLogo, TextView showDescription, View spacer, Guideline startGuideline, TextView title, Barrier titleBarrier, Guideline titleEndGuideline, LinearLayout rootLayout) {
        this.rootView = rootView;
        this.contentAvailability = contentAvailability;
        this.contentAvailabilityIcon = contentAvailabilityIcon;
        this.contentRating = contentRating;
        this.ctaButton = ctaButton;
        this.ctaButtonGroup = ctaButtonGroup;
        this.ctaButtonHorizontalSpacer = ctaButtonHorizontalSpacer;
        this.heroContainer = heroContainer;
        this.heroGradientTop = heroGradientTop;
        this.heroImage = heroImage;
        this.homeHeroTitleImage = homeHeroTitleImage;
        this.networkLogo = networkLogo;
        this.showDescription = showDescription;
        this.spacer = spacer;
        this.title = title;
    }

    /**
     * Runs 20 lookups in a fixed order. id is updated before each lookup, so the exception names
     * the first missing ID. For example, if cta_button is absent, the error names cta_button even
     * when later views are also missing.
     */
    public static HeroInlineChannelBinding bind(View view) {
        // The walk starts with the bottom guideline. A layout lacking it fails at once with this
        // ID, and none of the later children are looked up.
        int id = R.id.bottomGuideline;
        Guideline bottomGuideline = ViewBindings.findChildViewById(view, R.id.bottomGuideline);
        if (bottomGuideline != null) {
            id = R.id.contentAvailability;
            TextView contentAvailability = ViewBindings.findChildViewById(view, R.id.contentAvailability);
            if (contentAvailability != null) {
                id = R.id.contentAvailabilityIcon;
                AppCompatImageWithAlphaView contentAvailabilityIcon = ViewBindings.findChildViewById(view, R.id.contentAvailabilityIcon);
                if (contentAvailabilityIcon != null) {
                    id = R.id.contentRating;
                    ContentRatingView contentRating = ViewBindings.findChildViewById(view, R.id.contentRating);
                    if (contentRating != null) {
                        // From here some IDs use underscore-separated resource names that differ
                        // from the Java names. Search the layout by these IDs, not by the field
                        // names.
                        id = R.id.cta_button;
                        Button ctaButton = ViewBindings.findChildViewById(view, R.id.cta_button);
                        if (ctaButton != null) {
                            id = R.id.cta_button_group;
                            Group ctaButtonGroup = ViewBindings.findChildViewById(view, R.id.cta_button_group);
                            if (ctaButtonGroup != null) {
                                id = R.id.cta_button_horizontal_spacer;
                                View horizontalSpacer = ViewBindings.findChildViewById(view, R.id.cta_button_horizontal_spacer);
                                if (horizontalSpacer != null) {
                                    // Declared as Button although named a spacer, so the view with
                                    // this ID must be a Button or a subclass for the assignment to
                                    // succeed.
                                    id = R.id.cta_button_vertical_spacer;
                                    Button ctaButtonVerticalSpacer = ViewBindings.findChildViewById(view, R.id.cta_button_vertical_spacer);
                                    if (ctaButtonVerticalSpacer != null) {
                                        id = R.id.heroContainer;
                                        // Only the ID is checked here, so the hero container may
                                        // sit anywhere under the root.
                                        ConstraintLayout heroContainer = ViewBindings.findChildViewById(view, R.id.heroContainer);
                                        if (heroContainer != null) {
                                            id = R.id.heroGradientTop;
                                            View gradientTop = ViewBindings.findChildViewById(view, R.id.heroGradientTop);
                                            if (gradientTop != null) {
                                                id = R.id.heroImage;
                                                ImageView heroImage = ViewBindings.findChildViewById(view, R.id.heroImage);
                                                if (heroImage != null) {
                                                    id = R.id.homeHeroTitleImage;
                                                    AppCompatImageWithAlphaView homeHeroTitleImage = ViewBindings.findChildViewById(view, R.id.homeHeroTitleImage);
                                                    if (homeHeroTitleImage != null) {
                                                        id = R.id.networkLogo;
                                                        AppCompatImageWithAlphaView networkLogo = ViewBindings.findChildViewById(view, R.id.networkLogo);
                                                        if (networkLogo != null) {
                                                            id = R.id.showDescription;
                                                            TextView showDescription = ViewBindings.findChildViewById(view, R.id.showDescription);
                                                            if (showDescription != null) {
                                                                // The spacer ID and the title ID below come from
                                                                // other packages' R classes, so the layout's views
                                                                // must carry those exact ID values.
                                                                id = com.blueshift.R.id.spacer;
                                                                View spacerView = ViewBindings.findChildViewById(view, com.blueshift.R.id.spacer);
                                                                if (spacerView != null) {
                                                                    id = R.id.startGuideline;
                                                                    Guideline startGuideline = ViewBindings.findChildViewById(view, R.id.startGuideline);
                                                                    if (startGuideline != null) {
                                                                        id = com.comscore.R.id.title;
                                                                        TextView title = ViewBindings.findChildViewById(view, com.comscore.R.id.title);
                                                                        if (title != null) {
                                                                            // A Barrier is a ConstraintLayout helper. Like the
                                                                            // guidelines it must exist in the layout, or bind
                                                                            // throws with this ID.
                                                                            id = R.id.titleBarrier;
                                                                            Barrier titleBarrier = ViewBindings.findChildViewById(view, R.id.titleBarrier);
                                                                            if (titleBarrier != null) {
                                                                                id = R.id.titleEndGuideline;
                                                                                Guideline titleEndGuideline = ViewBindings.findChildViewById(view, R.id.titleEndGuideline);
                                                                                if (titleEndGuideline != null) {
                                                                                    // The root is cast only after every lookup passes,
                                                                                    // so its type is checked last. A non-LinearLayout
                                                                                    // root with all children present gives
                                                                                    // ClassCastException.
                                                                                    LinearLayout rootLayout = (LinearLayout) view;
                                                                                    // rootLayout is passed first and last, so the
                                                                                    // constructor receives the root twice. For example,
                                                                                    // a layout missing only titleBarrier never reaches
                                                                                    // this line, and the error names titleBarrier.
                                                                                    return new HeroInlineChannelBinding(rootLayout, bottomGuideline, contentAvailability, contentAvailabilityIcon, contentRating, ctaButton, ctaButtonGroup, horizontalSpacer, ctaButtonVerticalSpacer, heroContainer, gradientTop, heroImage, homeHeroTitleImage, networkLogo, showDescription, spacerView, startGuideline, title, titleBarrier, titleEndGuideline, rootLayout);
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
        // id holds the ID whose lookup returned null. getResourceName expands it to its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static HeroInlineChannelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the component root, which is what bind
        // expects; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.component_hero_inline_channel, parent, false);
        // When the flag is true, parent must be non-null. The root is then added as the parent's
        // last child before binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
