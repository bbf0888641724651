/*
 * Binds the tertiary channel hero layout. Its ConstraintLayout root carries a back control, a top
 * gradient, a hero image, a title image, a title text and two guidelines. inflate creates it from
 * R.layout.component_hero_channel_tertiary and delegates to bind, which requires all seven
 * children before building the binding. The same root object is stored twice: as rootView for
 * getRoot and as rootLayout.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;

public final class HeroChannelTertiaryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as plain View, so the back control may be any kind of view carrying this ID.
     */
    public final View channelHeroBackButton;
    /**
     * Refers to the same object as rootView; both are set from the single cast in bind.
     */
    public final ConstraintLayout rootLayout;
    public final View heroGradientTop;
    public final ImageView heroImage;
    public final AppCompatImageWithAlphaView homeHeroTitleImage;
    public final TextView title;

    public HeroChannelTertiaryBinding(ConstraintLayout rootView, View channelHeroBackButton, ConstraintLayout rootLayout, View heroGradientTop, ImageView heroImage, AppCompatImageWithAlphaView homeHeroTitleImage, Guideline startGuideline, TextView title, Guideline titleEndGuideline) {
        this.rootView = rootView;
        this.channelHeroBackButton = channelHeroBackButton;
        this.rootLayout = rootLayout;
        this.heroGradientTop = heroGradientTop;
        this.heroImage = heroImage;
        this.homeHeroTitleImage = homeHeroTitleImage;
        this.title = title;
    }

    /**
     * Looks up each required child in a fixed order and stops at the first one that is missing.
     * The variable id always holds the ID currently being looked up, so the exception names the
     * first missing view rather than the last one tried. A child of the wrong type, or a root that
     * is not a ConstraintLayout, causes a ClassCastException instead.
     */
    public static HeroChannelTertiaryBinding bind(View view) {
        int id = R.id.channelHeroBackButton;
        View backButton = ViewBindings.findChildViewById(view, R.id.channelHeroBackButton);
        if (backButton != null) {
            // The root is cast right after the first child is found and before the remaining
            // lookups. A root that is not a ConstraintLayout therefore fails here, even if later
            // children are missing.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.heroGradientTop;
            View gradientTop = ViewBindings.findChildViewById(view, R.id.heroGradientTop);
            if (gradientTop != null) {
                id = R.id.heroImage;
                ImageView heroImage = ViewBindings.findChildViewById(view, R.id.heroImage);
                if (heroImage != null) {
                    id = R.id.homeHeroTitleImage;
                    AppCompatImageWithAlphaView homeHeroTitleImage = ViewBindings.findChildViewById(view, R.id.homeHeroTitleImage);
                    if (homeHeroTitleImage != null) {
                        // Guidelines are looked up and required like visible views, so removing
                        // one from the layout makes bind throw with its ID.
                        id = R.id.startGuideline;
                        Guideline startGuideline = ViewBindings.findChildViewById(view, R.id.startGuideline);
                        if (startGuideline != null) {
                            id = com.comscore.R.id.title;
                            TextView title = ViewBindings.findChildViewById(view, com.comscore.R.id.title);
                            if (title != null) {
                                id = R.id.titleEndGuideline;
                                Guideline titleEndGuideline = ViewBindings.findChildViewById(view, R.id.titleEndGuideline);
                                if (titleEndGuideline != null) {
                                    // rootLayout is passed both as the root and as the layout
                                    // argument, which is why the two fields always hold the same
                                    // reference.
                                    return new HeroChannelTertiaryBinding(rootLayout, backButton, rootLayout, gradientTop, heroImage, homeHeroTitleImage, startGuideline, title, titleEndGuideline);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static HeroChannelTertiaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the hero root itself, which is what bind
        // needs. Passing parent still lets the inflater build matching layout params.
        View root = inflater.inflate(R.layout.component_hero_channel_tertiary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
