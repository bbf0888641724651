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

/**
 * Binding for the channel hero block. It holds the hero image, its gradients, the title views, the
 * rating and availability views and the call-to-action controls. The root is a LinearLayout.
 */
public final class HeroChannelPrimaryBinding implements ViewBinding {
    public final TextView contentAvailability;
    public final AppCompatImageWithAlphaView contentAvailabilityIcon;
    public final ContentRatingView contentRating;
    public final Button ctaButton;
    public final Group ctaButtonGroup;
    public final View ctaButtonHorizontalSpacer;
    public final ConstraintLayout heroContainer;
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
    public final LinearLayout rootView;

    /**
     * Only the views listed as fields are kept. The other parameters are accepted to match the
     * argument list that bind() passes.
     */
    public HeroChannelPrimaryBinding(LinearLayout rootView2, TextView contentAvailability2, AppCompatImageWithAlphaView contentAvailabilityIcon2, ContentRatingView contentRating2, Button ctaButton2, Group ctaButtonGroup2, View ctaButtonHorizontalSpacer2, Button ctaButtonVerticalSpacer, ConstraintLayout heroContainer2, View heroGradientLeft2, View heroGradientTop2, ImageView heroImage2, AppCompatImageWithAlphaView homeHeroTitleImage2, MyListButton myListButton2, AppCompatImageWithAlphaView networkLogo2, TextView secondaryTitle2, TextView showDescription2, View spacer2, Guideline startGuideline, TextView title2, Barrier titleBarrier, Guideline titleEndGuideline, LinearLayout view) {
        this.rootView = rootView2;
        this.contentAvailability = contentAvailability2;
        this.contentAvailabilityIcon = contentAvailabilityIcon2;
        this.contentRating = contentRating2;
        this.ctaButton = ctaButton2;
        this.ctaButtonGroup = ctaButtonGroup2;
        this.ctaButtonHorizontalSpacer = ctaButtonHorizontalSpacer2;
        this.heroContainer = heroContainer2;
        this.heroGradientLeft = heroGradientLeft2;
        this.heroGradientTop = heroGradientTop2;
        this.heroImage = heroImage2;
        this.homeHeroTitleImage = homeHeroTitleImage2;
        this.myListButton = myListButton2;
        this.networkLogo = networkLogo2;
        this.secondaryTitle = secondaryTitle2;
        this.showDescription = showDescription2;
        this.spacer = spacer2;
        this.title = title2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * There are nineteen lookups here, and all of them must succeed except the one for
     * heroGradientLeft. The first null stops the chain, and its ID ends up in the exception
     * message.
     */
    public static HeroChannelPrimaryBinding bind(View rootView2) {
        int i = R.id.contentAvailability;
        TextView contentAvailability2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
        if (contentAvailability2 != null) {
            i = R.id.contentAvailabilityIcon;
            AppCompatImageWithAlphaView contentAvailabilityIcon2 = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(rootView2, i);
            if (contentAvailabilityIcon2 != null) {
                i = R.id.contentRating;
                ContentRatingView contentRating2 = (ContentRatingView) ViewBindings.findChildViewById(rootView2, i);
                if (contentRating2 != null) {
                    i = R.id.cta_button;
                    Button ctaButton2 = (Button) ViewBindings.findChildViewById(rootView2, i);
                    if (ctaButton2 != null) {
                        i = R.id.cta_button_group;
                        Group ctaButtonGroup2 = (Group) ViewBindings.findChildViewById(rootView2, i);
                        if (ctaButtonGroup2 != null) {
                            i = R.id.cta_button_horizontal_spacer;
                            // This lookup has no cast because the field is typed as a plain View.
                            // Any view type declared under this ID is accepted.
                            View ctaButtonHorizontalSpacer2 = ViewBindings.findChildViewById(rootView2, i);
                            if (ctaButtonHorizontalSpacer2 != null) {
                                i = R.id.cta_button_vertical_spacer;
                                Button ctaButtonVerticalSpacer = (Button) ViewBindings.findChildViewById(rootView2, i);
                                if (ctaButtonVerticalSpacer != null) {
                                    i = R.id.heroContainer;
                                    ConstraintLayout heroContainer2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, i);
                                    if (heroContainer2 != null) {
                                        // heroGradientLeft is optional and is not null-checked
                                        View heroGradientLeft2 = ViewBindings.findChildViewById(rootView2, R.id.heroGradientLeft);
                                        // i is set again here because the unchecked lookup just
                                        // above does not assign it. Without this, a missing
                                        // heroGradientTop would be reported under the previous ID.
                                        i = R.id.heroGradientTop;
                                        // Like the left gradient, this is a plain View. Unlike the
                                        // left gradient, it is required.
                                        View heroGradientTop2 = ViewBindings.findChildViewById(rootView2, i);
                                        if (heroGradientTop2 != null) {
                                            i = R.id.heroImage;
                                            ImageView heroImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
                                            if (heroImage2 != null) {
                                                i = R.id.homeHeroTitleImage;
                                                AppCompatImageWithAlphaView homeHeroTitleImage2 = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(rootView2, i);
                                                if (homeHeroTitleImage2 != null) {
                                                    i = R.id.myListButton;
                                                    MyListButton myListButton2 = (MyListButton) ViewBindings.findChildViewById(rootView2, i);
                                                    if (myListButton2 != null) {
                                                        i = R.id.networkLogo;
                                                        AppCompatImageWithAlphaView networkLogo2 = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(rootView2, i);
                                                        if (networkLogo2 != null) {
                                                            i = R.id.secondaryTitle;
                                                            TextView secondaryTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                                            if (secondaryTitle2 != null) {
                                                                i = R.id.showDescription;
                                                                TextView showDescription2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                                                if (showDescription2 != null) {
                                                                    // This ID comes from a different R class than the
                                                                    // layout's own IDs. The layout must declare a view
                                                                    // whose ID resolves to this same value.
                                                                    i = com.blueshift.R.id.spacer;
                                                                    View spacer2 = ViewBindings.findChildViewById(rootView2, i);
                                                                    if (spacer2 != null) {
                                                                        i = R.id.startGuideline;
                                                                        // Guidelines and Barriers are ConstraintLayout
                                                                        // helpers. They are still checked here, so removing
                                                                        // one from the layout makes bind() throw even though
                                                                        // no field holds it.
                                                                        Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView2, i);
                                                                        if (startGuideline != null) {
                                                                            // The title view is resolved through a different R
                                                                            // class's title ID. The layout's title view has to
                                                                            // match this value, or the lookup returns null.
                                                                            i = com.comscore.R.id.title;
                                                                            TextView title2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                                                            if (title2 != null) {
                                                                                i = R.id.titleBarrier;
                                                                                Barrier titleBarrier = (Barrier) ViewBindings.findChildViewById(rootView2, i);
                                                                                if (titleBarrier != null) {
                                                                                    i = R.id.titleEndGuideline;
                                                                                    Guideline titleEndGuideline = (Guideline) ViewBindings.findChildViewById(rootView2, i);
                                                                                    if (titleEndGuideline != null) {
                                                                                        // The root is cast once and then passed in twice: as
                                                                                        // the root and as the final argument.
                                                                                        LinearLayout view = (LinearLayout) rootView2;
                                                                                        return new HeroChannelPrimaryBinding(view, contentAvailability2, contentAvailabilityIcon2, contentRating2, ctaButton2, ctaButtonGroup2, ctaButtonHorizontalSpacer2, ctaButtonVerticalSpacer, heroContainer2, heroGradientLeft2, heroGradientTop2, heroImage2, homeHeroTitleImage2, myListButton2, networkLogo2, secondaryTitle2, showDescription2, spacer2, startGuideline, title2, titleBarrier, titleEndGuideline, view);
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
        // This is the single failure exit for the whole nested chain. i names the ID whose lookup
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    /**
     * Inflates detached so that bind() runs against the hero root, and attaches to parent only on
     * request.
     */
    public static HeroChannelPrimaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_hero_channel_primary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
