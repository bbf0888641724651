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

/**
 * Binding for component_hero_inline_channel. The root must be a LinearLayout. rootView and
 * rootLayout are the same object, and heroContainer is a nested ConstraintLayout.
 */
public final class HeroInlineChannelBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView contentAvailability;
    public final AppCompatImageWithAlphaView contentAvailabilityIcon;
    public final ContentRatingView contentRating;
    public final Button ctaButton;
    public final Group ctaButtonGroup;
    public final View ctaButtonHorizontalSpacer;
    public final ConstraintLayout heroContainer;
    public final View heroGradientTop;
    public final ImageView heroImage;
    public final AppCompatImageWithAlphaView homeHeroTitleImage;
    public final AppCompatImageWithAlphaView networkLogo;
    public final TextView showDescription;
    public final View spacer;
    public final TextView title;

    /**
     * Several arguments are not stored: bottomGuideline, ctaButtonVerticalSpacer, startGuideline,
     * titleBarrier, titleEndGuideline and rootLayout. They are still required, because bind()
     * throws if any of them is missing.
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
     * Runs 20 lookups in a fixed order. i is updated before each lookup, so the exception names
     * the first missing ID. For example, if cta_button is absent, the error names cta_button even
     * when later views are also missing.
     */
    public static HeroInlineChannelBinding bind(View view) {
        int i = R.id.bottomGuideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.bottomGuideline);
        if (guideline != null) {
            i = R.id.contentAvailability;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.contentAvailability);
            if (textView != null) {
                i = R.id.contentAvailabilityIcon;
                AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, R.id.contentAvailabilityIcon);
                if (appCompatImageWithAlphaView != null) {
                    i = R.id.contentRating;
                    ContentRatingView contentRatingView = (ContentRatingView) ViewBindings.findChildViewById(view, R.id.contentRating);
                    if (contentRatingView != null) {
                        i = R.id.cta_button;
                        Button button = (Button) ViewBindings.findChildViewById(view, R.id.cta_button);
                        if (button != null) {
                            i = R.id.cta_button_group;
                            Group group = (Group) ViewBindings.findChildViewById(view, R.id.cta_button_group);
                            if (group != null) {
                                i = R.id.cta_button_horizontal_spacer;
                                View horizontalSpacer = ViewBindings.findChildViewById(view, R.id.cta_button_horizontal_spacer);
                                if (horizontalSpacer != null) {
                                    // This view is cast to Button. If the layout declares any
                                    // other view type under this ID, bind() throws
                                    // ClassCastException instead of the NullPointerException used
                                    // for missing views.
                                    i = R.id.cta_button_vertical_spacer;
                                    Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.cta_button_vertical_spacer);
                                    if (button2 != null) {
                                        i = R.id.heroContainer;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.heroContainer);
                                        if (constraintLayout != null) {
                                            i = R.id.heroGradientTop;
                                            View gradientTop = ViewBindings.findChildViewById(view, R.id.heroGradientTop);
                                            if (gradientTop != null) {
                                                i = R.id.heroImage;
                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.heroImage);
                                                if (imageView != null) {
                                                    i = R.id.homeHeroTitleImage;
                                                    AppCompatImageWithAlphaView appCompatImageWithAlphaView2 = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, R.id.homeHeroTitleImage);
                                                    if (appCompatImageWithAlphaView2 != null) {
                                                        i = R.id.networkLogo;
                                                        AppCompatImageWithAlphaView appCompatImageWithAlphaView3 = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, R.id.networkLogo);
                                                        if (appCompatImageWithAlphaView3 != null) {
                                                            i = R.id.showDescription;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.showDescription);
                                                            if (textView2 != null) {
                                                                // spacer and title resolve through other libraries'
                                                                // R classes. The layout must reference those same id
                                                                // resources, or the lookups return null.
                                                                i = com.blueshift.R.id.spacer;
                                                                View spacerView = ViewBindings.findChildViewById(view, com.blueshift.R.id.spacer);
                                                                if (spacerView != null) {
                                                                    i = R.id.startGuideline;
                                                                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.startGuideline);
                                                                    if (guideline2 != null) {
                                                                        i = com.comscore.R.id.title;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, com.comscore.R.id.title);
                                                                        if (textView3 != null) {
                                                                            i = R.id.titleBarrier;
                                                                            Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.titleBarrier);
                                                                            if (barrier != null) {
                                                                                i = R.id.titleEndGuideline;
                                                                                Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, R.id.titleEndGuideline);
                                                                                if (guideline3 != null) {
                                                                                    // The root is cast only after every child has been
                                                                                    // found, so a missing child is reported before any
                                                                                    // root type mismatch.
                                                                                    LinearLayout linearLayout = (LinearLayout) view;
                                                                                    return new HeroInlineChannelBinding(linearLayout, guideline, textView, appCompatImageWithAlphaView, contentRatingView, button, group, horizontalSpacer, button2, constraintLayout, gradientTop, imageView, appCompatImageWithAlphaView2, appCompatImageWithAlphaView3, textView2, spacerView, guideline2, textView3, barrier, guideline3, linearLayout);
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
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The parent supplies layout params only. Attaching happens manually and requires a non-null
     * parent.
     */
    public static HeroInlineChannelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_hero_inline_channel, parent, false);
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
