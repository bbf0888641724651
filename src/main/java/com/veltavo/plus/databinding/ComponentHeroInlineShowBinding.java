/*
 * Binds the inline hero component for a show, which combines images, title text, rating,
 * availability info, a progress bar and call-to-action buttons inside a LinearLayout root. inflate
 * creates the layout and passes its root to bind. bind looks up each child in turn, accepts a
 * missing episode title, and throws naming the first other view that is absent. The constructor
 * then keeps nineteen views as public fields, plus the root, and drops the guidelines, the
 * barrier, the vertical spacer and the duplicate root reference. Callers reach every stored view
 * through these fields, and the root through getRoot.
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

/**
 * Built only by bind or its inflate wrapper in normal use; every field is final and set once in
 * the constructor.
 */
public final class ComponentHeroInlineShowBinding implements ViewBinding {
    public final TextView contentAvailability;
    public final AppCompatImageWithAlphaView contentAvailabilityIcon;
    public final ContentRatingView contentRating;
    public final Button ctaButton;
    /**
     * A ConstraintLayout Group, so visibility set on it is applied to the views it references
     * rather than to a child of its own.
     */
    public final Group ctaButtonGroup;
    public final View ctaButtonHorizontalSpacer;
    public final ProgressBar determinateVideoBar;
    /**
     * May be null, because bind does not require this view. Callers must check it before use.
     */
    public final TextView episodeTitle;
    public final TextView genres;
    public final ConstraintLayout heroContainer;
    public final View heroGradientTop;
    public final ImageView heroImage;
    public final AppCompatImageWithAlphaView homeHeroTitleImage;
    public final MyListButton myListButton;
    public final AppCompatImageWithAlphaView networkLogo;
    public final TextView showDescription;
    public final View spacer;
    /**
     * The same object that bind passes twice, first as rootView and again as layoutRoot.
     */
    public final LinearLayout rootView;
    public final TextView title;

    /**
     * The bottomGuideline, ctaButtonVerticalSpacer, startGuideline, titleBarrier, titleEndGuideline
     * and layoutRoot arguments are accepted but not stored.
     */
    public ComponentHeroInlineShowBinding(LinearLayout rootView, Guideline bottomGuideline, TextView contentAvailability, AppCompatImageWithAlphaView contentAvailabilityIcon, ContentRatingView contentRating, Button ctaButton, Group ctaButtonGroup, View ctaButtonHorizontalSpacer, Button ctaButtonVerticalSpacer, ProgressBar determinateVideoBar, TextView episodeTitle, TextView genres, ConstraintLayout heroContainer, View heroGradientTop, ImageView heroImage, AppCompatImageWithAlphaView homeHeroTitleImage, MyListButton myListButton, AppCompatImageWithAlphaView networkLogo, TextView showDescription, View spacer, Guideline startGuideline, TextView title, Barrier titleBarrier, Guideline titleEndGuideline, LinearLayout layoutRoot) {
        this.rootView = rootView;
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
     * Performs twenty-three lookups in a fixed order, and twenty-two of them are required. Type
     * checks happen at each assignment, so a view of the wrong class at a given ID throws
     * ClassCastException instead of the missing-view error.
     */
    public static ComponentHeroInlineShowBinding bind(View view) {
        // Every lookup except episodeTitle is required; the first null sets id and falls through to
        // the exception.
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
                        id = R.id.cta_button;
                        Button ctaButton = ViewBindings.findChildViewById(view, R.id.cta_button);
                        if (ctaButton != null) {
                            id = R.id.cta_button_group;
                            Group ctaButtonGroup = ViewBindings.findChildViewById(view, R.id.cta_button_group);
                            if (ctaButtonGroup != null) {
                                id = R.id.cta_button_horizontal_spacer;
                                View horizontalSpacer = ViewBindings.findChildViewById(view, R.id.cta_button_horizontal_spacer);
                                if (horizontalSpacer != null) {
                                    id = R.id.cta_button_vertical_spacer;
                                    // The vertical spacer ID is bound as a Button. It is checked
                                    // for presence but not kept in any field.
                                    Button ctaButtonVerticalSpacer = ViewBindings.findChildViewById(view, R.id.cta_button_vertical_spacer);
                                    if (ctaButtonVerticalSpacer != null) {
                                        id = R.id.determinateVideoBar;
                                        ProgressBar determinateVideoBar = ViewBindings.findChildViewById(view, R.id.determinateVideoBar);
                                        if (determinateVideoBar != null) {
                                            // episodeTitle is optional in this layout and may be null
                                            TextView episodeTitle = ViewBindings.findChildViewById(view, R.id.episodeTitle);
                                            // Because the episodeTitle lookup leaves id unchanged,
                                            // id is set again here before the next required lookup.
                                            id = R.id.genres;
                                            TextView genres = ViewBindings.findChildViewById(view, R.id.genres);
                                            if (genres != null) {
                                                id = R.id.heroContainer;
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
                                                                id = R.id.myListButton;
                                                                MyListButton myListButton = ViewBindings.findChildViewById(view, R.id.myListButton);
                                                                if (myListButton != null) {
                                                                    id = R.id.networkLogo;
                                                                    AppCompatImageWithAlphaView networkLogo = ViewBindings.findChildViewById(view, R.id.networkLogo);
                                                                    if (networkLogo != null) {
                                                                        id = R.id.showDescription;
                                                                        TextView showDescription = ViewBindings.findChildViewById(view, R.id.showDescription);
                                                                        if (showDescription != null) {
                                                                            // The spacer ID comes from the com.blueshift R
                                                                            // class, and the title ID further down comes from
                                                                            // the com.comscore R class. The lookup and any error
                                                                            // message use whichever integer those classes hold.
                                                                            id = com.blueshift.R.id.spacer;
                                                                            View spacerView = ViewBindings.findChildViewById(view, com.blueshift.R.id.spacer);
                                                                            if (spacerView != null) {
                                                                                id = R.id.startGuideline;
                                                                                Guideline startGuideline = ViewBindings.findChildViewById(view, R.id.startGuideline);
                                                                                if (startGuideline != null) {
                                                                                    id = com.comscore.R.id.title;
                                                                                    TextView title = ViewBindings.findChildViewById(view, com.comscore.R.id.title);
                                                                                    if (title != null) {
                                                                                        id = R.id.titleBarrier;
                                                                                        Barrier titleBarrier = ViewBindings.findChildViewById(view, R.id.titleBarrier);
                                                                                        if (titleBarrier != null) {
                                                                                            id = R.id.titleEndGuideline;
                                                                                            Guideline titleEndGuideline = ViewBindings.findChildViewById(view, R.id.titleEndGuideline);
                                                                                            if (titleEndGuideline != null) {
                                                                                                // The root is cast once and passed as both the first
                                                                                                // and the last constructor argument.
                                                                                                LinearLayout layoutRoot = (LinearLayout) view;
                                                                                                // Reached only when all twenty-two required views
                                                                                                // are non-null; episodeTitle may still be null here.
                                                                                                return new ComponentHeroInlineShowBinding(layoutRoot, bottomGuideline, contentAvailability, contentAvailabilityIcon, contentRating, ctaButton, ctaButtonGroup, horizontalSpacer, ctaButtonVerticalSpacer, determinateVideoBar, episodeTitle, genres, heroContainer, gradientTop, heroImage, homeHeroTitleImage, myListButton, networkLogo, showDescription, spacerView, startGuideline, title, titleBarrier, titleEndGuideline, layoutRoot);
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
        // For example, a layout that lacks genres stops at that check with id equal to
        // R.id.genres. A layout that lacks only episodeTitle never gets here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ComponentHeroInlineShowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the component's own root, which bind requires;
        // addView then attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.component_hero_inline_show, parent, false);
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
