/*
 * Turns the inflated or given hero view into typed fields. inflate inflates the layout without
 * attaching, adds it to the parent only when attachToParent is set, and hands the root to bind.
 * bind looks up all eleven child ids in one loop and then casts each found view to its field type
 * by position, so the ids array and the constructor arguments must stay in the same order.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView;

/**
 * Binding for component_hero_inline_video: an inline hero for one episode, with its image, title,
 * episode line, progress and call to action inside a ConstraintLayout.
 */
public final class ComponentHeroInlineVideoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ContentRatingView contentRating;
    public final Button ctaButton;
    public final ProgressBar episodeProgressBar;
    public final TextView episodeTitle;
    public final ConstraintLayout heroContainer;
    public final View heroGradientTop;
    public final ImageView heroImage;
    public final ImageView homeHeroTitleImage;
    public final ImageView networkLogo;
    public final TextView subtitle;
    public final TextView title;

    public ComponentHeroInlineVideoBinding(LinearLayout rootView, ContentRatingView contentRating, Button ctaButton, ProgressBar episodeProgressBar, TextView episodeTitle, ConstraintLayout heroContainer, View heroGradientTop, ImageView heroImage, ImageView homeHeroTitleImage, ImageView networkLogo, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.contentRating = contentRating;
        this.ctaButton = ctaButton;
        this.episodeProgressBar = episodeProgressBar;
        this.episodeTitle = episodeTitle;
        this.heroContainer = heroContainer;
        this.heroGradientTop = heroGradientTop;
        this.heroImage = heroImage;
        this.homeHeroTitleImage = homeHeroTitleImage;
        this.networkLogo = networkLogo;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the returned root gets no layout params from one.
     */
    public static ComponentHeroInlineVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComponentHeroInlineVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards keeps the inflated root itself as what bind
        // receives; with true, LayoutInflater would return the parent instead.
        View root = inflater.inflate(R.layout.component_hero_inline_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the first one missing throws with its resource name.
     */
    public static ComponentHeroInlineVideoBinding bind(View rootView) {
        // Order matters: views[i] is cast by position below, so index 4 must be a ConstraintLayout
        // while index 5 (heroGradientTop) stays a plain View, and inserting an id shifts every
        // later cast.
        int[] ids = {
            R.id.contentRating, R.id.ctaButton, R.id.episodeProgressBar, R.id.episodeTitle, R.id.heroContainer,
            R.id.heroGradientTop, R.id.heroImage, R.id.homeHeroTitleImage, R.id.networkLogo, R.id.subtitle, R.id.title
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A null lookup throws at once, so the exception names the first missing id in array
            // order: with contentRating through heroGradientTop found and heroImage absent, it
            // names R.id.heroImage.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root is cast to LinearLayout and each found view to its field type; a view of
        // another class throws ClassCastException here rather than the NullPointerException above.
        return new ComponentHeroInlineVideoBinding((LinearLayout) rootView, (ContentRatingView) views[0], (Button) views[1],
            (ProgressBar) views[2], (TextView) views[3], (ConstraintLayout) views[4], views[5], (ImageView) views[6],
            (ImageView) views[7], (ImageView) views[8], (TextView) views[9], (TextView) views[10]);
    }
}
