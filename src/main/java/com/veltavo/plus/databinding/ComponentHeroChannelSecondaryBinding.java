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
 * View binding for component_hero_channel_secondary. Several views are looked up as required,
 * including cta_button_vertical_spacer, determinateVideoBar, startGuideline, titleBarrier and
 * titleEndGuideline, but none of them is stored as a field.
 */
public final class ComponentHeroChannelSecondaryBinding implements ViewBinding {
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
     * The parameters follow the order of the lookups in bind. Only some of them are assigned, and
     * the second LinearLayout argument is never read.
     */
    public ComponentHeroChannelSecondaryBinding(LinearLayout linearLayout, TextView textView, AppCompatImageWithAlphaView appCompatImageWithAlphaView, ContentRatingView contentRatingView, Button button, Group group, View view, Button button2, ProgressBar progressBar, TextView textView2, View view2, ConstraintLayout constraintLayout, View view3, View view4, ImageView imageView, AppCompatImageWithAlphaView appCompatImageWithAlphaView2, MyListButton myListButton, AppCompatImageWithAlphaView appCompatImageWithAlphaView3, TextView textView3, View view5, Guideline guideline, TextView textView4, Barrier barrier, Guideline guideline2, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.contentAvailability = textView;
        this.contentAvailabilityIcon = appCompatImageWithAlphaView;
        this.contentRating = contentRatingView;
        this.ctaButton = button;
        this.ctaButtonGroup = group;
        this.ctaButtonHorizontalSpacer = view;
        this.genres = textView2;
        this.genresSpacer = view2;
        this.heroContainer = constraintLayout;
        this.heroGradientLeft = view3;
        this.heroGradientTop = view4;
        this.heroImage = imageView;
        this.homeHeroTitleImage = appCompatImageWithAlphaView2;
        this.myListButton = myListButton;
        this.networkLogo = appCompatImageWithAlphaView3;
        this.showDescription = textView3;
        this.spacer = view5;
        this.title = textView4;
    }

    /**
     * Each nested step sets i before its lookup, so the exception at the end names the first
     * required view that was not found.
     */
    public static ComponentHeroChannelSecondaryBinding bind(View view) {
        View ctaButtonHorizontalSpacer;
        View spacer;
        int i = R.id.contentAvailability;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.contentAvailabilityIcon;
            AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageWithAlphaView != null) {
                i = R.id.contentRating;
                ContentRatingView contentRatingView = (ContentRatingView) ViewBindings.findChildViewById(view, i);
                if (contentRatingView != null) {
                    i = R.id.cta_button;
                    Button button = (Button) ViewBindings.findChildViewById(view, i);
                    if (button != null) {
                        i = R.id.cta_button_group;
                        Group group = (Group) ViewBindings.findChildViewById(view, i);
                        // The assignment inside the condition updates i before the lookup. A
                        // missing spacer is therefore reported as cta_button_horizontal_spacer.
                        if (group != null && (ctaButtonHorizontalSpacer = ViewBindings.findChildViewById(view, (i = R.id.cta_button_horizontal_spacer))) != null) {
                            i = R.id.cta_button_vertical_spacer;
                            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                            if (button2 != null) {
                                i = R.id.determinateVideoBar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                if (progressBar != null) {
                                    i = R.id.genres;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        // genresSpacer is optional. A null result is accepted and
                                        // stored as null, and i is left unchanged.
                                        View genresSpacer = ViewBindings.findChildViewById(view, R.id.genresSpacer);
                                        i = R.id.heroContainer;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                        if (constraintLayout != null) {
                                            // heroGradientLeft is optional in the same way, so the
                                            // field may be null.
                                            View heroGradientLeft = ViewBindings.findChildViewById(view, R.id.heroGradientLeft);
                                            i = R.id.heroGradientTop;
                                            View heroGradientTop = ViewBindings.findChildViewById(view, i);
                                            if (heroGradientTop != null) {
                                                i = R.id.heroImage;
                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView != null) {
                                                    i = R.id.homeHeroTitleImage;
                                                    AppCompatImageWithAlphaView appCompatImageWithAlphaView2 = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, i);
                                                    if (appCompatImageWithAlphaView2 != null) {
                                                        i = R.id.myListButton;
                                                        MyListButton myListButton = (MyListButton) ViewBindings.findChildViewById(view, i);
                                                        if (myListButton != null) {
                                                            i = R.id.networkLogo;
                                                            AppCompatImageWithAlphaView appCompatImageWithAlphaView3 = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, i);
                                                            if (appCompatImageWithAlphaView3 != null) {
                                                                i = R.id.showDescription;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                // spacer is resolved through com.blueshift.R, not
                                                                // the app's R. The same-named ID from that library's
                                                                // resource class is what gets looked up here.
                                                                if (textView3 != null && (spacer = ViewBindings.findChildViewById(view, (i = com.blueshift.R.id.spacer))) != null) {
                                                                    i = R.id.startGuideline;
                                                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                                                                    if (guideline != null) {
                                                                        // title is resolved through com.comscore.R, so it
                                                                        // depends on that library's ID for the name title.
                                                                        i = com.comscore.R.id.title;
                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView4 != null) {
                                                                            i = R.id.titleBarrier;
                                                                            Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
                                                                            if (barrier != null) {
                                                                                i = R.id.titleEndGuideline;
                                                                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, i);
                                                                                if (guideline2 != null) {
                                                                                    // The root view passed in becomes both rootView and
                                                                                    // the final constructor argument.
                                                                                    LinearLayout linearLayout = (LinearLayout) view;
                                                                                    return new ComponentHeroChannelSecondaryBinding(linearLayout, textView, appCompatImageWithAlphaView, contentRatingView, button, group, ctaButtonHorizontalSpacer, button2, progressBar, textView2, genresSpacer, constraintLayout, heroGradientLeft, heroGradientTop, imageView, appCompatImageWithAlphaView2, myListButton, appCompatImageWithAlphaView3, textView3, spacer, guideline, textView4, barrier, guideline2, linearLayout);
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
        // This is only reached when a required lookup returned null, and i names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The view is inflated without attaching, then attached only when attachToParent is true, so it
     * is never added twice.
     */
    public static ComponentHeroChannelSecondaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_hero_channel_secondary, parent, false);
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
