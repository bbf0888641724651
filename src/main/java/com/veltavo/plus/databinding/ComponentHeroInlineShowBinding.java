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
 * Binds the inline hero show component; the guidelines, barrier and vertical spacer are required
 * to exist but are not exposed.
 */
public final class ComponentHeroInlineShowBinding implements ViewBinding {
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
    public final View heroGradientTop;
    public final ImageView heroImage;
    public final AppCompatImageWithAlphaView homeHeroTitleImage;
    public final MyListButton myListButton;
    public final AppCompatImageWithAlphaView networkLogo;
    public final TextView showDescription;
    public final View spacer;
    public final LinearLayout rootView;
    public final TextView title;

    /**
     * The guideline, button2, guideline2, barrier, guideline3 and linearLayout2 arguments are
     * accepted but not stored.
     */
    public ComponentHeroInlineShowBinding(LinearLayout linearLayout, Guideline guideline, TextView textView, AppCompatImageWithAlphaView appCompatImageWithAlphaView, ContentRatingView contentRatingView, Button button, Group group, View view, Button button2, ProgressBar progressBar, TextView textView2, TextView textView3, ConstraintLayout constraintLayout, View view2, ImageView imageView, AppCompatImageWithAlphaView appCompatImageWithAlphaView2, MyListButton myListButton2, AppCompatImageWithAlphaView appCompatImageWithAlphaView3, TextView textView4, View view3, Guideline guideline2, TextView textView5, Barrier barrier, Guideline guideline3, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.contentAvailability = textView;
        this.contentAvailabilityIcon = appCompatImageWithAlphaView;
        this.contentRating = contentRatingView;
        this.ctaButton = button;
        this.ctaButtonGroup = group;
        this.ctaButtonHorizontalSpacer = view;
        this.determinateVideoBar = progressBar;
        this.episodeTitle = textView2;
        this.genres = textView3;
        this.heroContainer = constraintLayout;
        this.heroGradientTop = view2;
        this.heroImage = imageView;
        this.homeHeroTitleImage = appCompatImageWithAlphaView2;
        this.myListButton = myListButton2;
        this.networkLogo = appCompatImageWithAlphaView3;
        this.showDescription = textView4;
        this.spacer = view3;
        this.title = textView5;
    }

    public static ComponentHeroInlineShowBinding bind(View view) {
        View view2 = view;
        // Every lookup except episodeTitle is required; the first null sets i and falls through to
        // the exception.
        int i = R.id.bottomGuideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view2, R.id.bottomGuideline);
        if (guideline != null) {
            i = R.id.contentAvailability;
            TextView textView = (TextView) ViewBindings.findChildViewById(view2, R.id.contentAvailability);
            if (textView != null) {
                i = R.id.contentAvailabilityIcon;
                AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view2, R.id.contentAvailabilityIcon);
                if (appCompatImageWithAlphaView != null) {
                    i = R.id.contentRating;
                    ContentRatingView contentRatingView = (ContentRatingView) ViewBindings.findChildViewById(view2, R.id.contentRating);
                    if (contentRatingView != null) {
                        i = R.id.cta_button;
                        Button button = (Button) ViewBindings.findChildViewById(view2, R.id.cta_button);
                        if (button != null) {
                            i = R.id.cta_button_group;
                            Group group = (Group) ViewBindings.findChildViewById(view2, R.id.cta_button_group);
                            if (group != null) {
                                i = R.id.cta_button_horizontal_spacer;
                                // This spacer is looked up as a plain View, so any view type with
                                // this ID is accepted.
                                View horizontalSpacer = ViewBindings.findChildViewById(view2, R.id.cta_button_horizontal_spacer);
                                if (horizontalSpacer != null) {
                                    i = R.id.cta_button_vertical_spacer;
                                    // This ID is cast to Button even though its name suggests a
                                    // spacer, so the layout must declare a Button here.
                                    Button button2 = (Button) ViewBindings.findChildViewById(view2, R.id.cta_button_vertical_spacer);
                                    if (button2 != null) {
                                        i = R.id.determinateVideoBar;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view2, R.id.determinateVideoBar);
                                        if (progressBar != null) {
                                            // episodeTitle is optional in this layout and may be null
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view2, R.id.episodeTitle);
                                            // Because the episodeTitle lookup leaves i unchanged,
                                            // i is set again here before the next required lookup.
                                            i = R.id.genres;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view2, R.id.genres);
                                            if (textView3 != null) {
                                                i = R.id.heroContainer;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view2, R.id.heroContainer);
                                                if (constraintLayout != null) {
                                                    i = R.id.heroGradientTop;
                                                    View gradientTop = ViewBindings.findChildViewById(view2, R.id.heroGradientTop);
                                                    if (gradientTop != null) {
                                                        i = R.id.heroImage;
                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view2, R.id.heroImage);
                                                        if (imageView != null) {
                                                            i = R.id.homeHeroTitleImage;
                                                            AppCompatImageWithAlphaView appCompatImageWithAlphaView2 = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view2, R.id.homeHeroTitleImage);
                                                            if (appCompatImageWithAlphaView2 != null) {
                                                                i = R.id.myListButton;
                                                                MyListButton myListButton = (MyListButton) ViewBindings.findChildViewById(view2, R.id.myListButton);
                                                                if (myListButton != null) {
                                                                    i = R.id.networkLogo;
                                                                    AppCompatImageWithAlphaView appCompatImageWithAlphaView3 = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view2, R.id.networkLogo);
                                                                    if (appCompatImageWithAlphaView3 != null) {
                                                                        i = R.id.showDescription;
                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view2, R.id.showDescription);
                                                                        if (textView4 != null) {
                                                                            // This ID comes from another library's R class, so
                                                                            // the layout must use that shared resource ID for
                                                                            // the spacer.
                                                                            i = com.blueshift.R.id.spacer;
                                                                            View spacerView = ViewBindings.findChildViewById(view2, com.blueshift.R.id.spacer);
                                                                            if (spacerView != null) {
                                                                                i = R.id.startGuideline;
                                                                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view2, R.id.startGuideline);
                                                                                if (guideline2 != null) {
                                                                                    // The title also uses a library R ID; it must match
                                                                                    // the ID declared in this layout.
                                                                                    i = com.comscore.R.id.title;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view2, com.comscore.R.id.title);
                                                                                    if (textView5 != null) {
                                                                                        i = R.id.titleBarrier;
                                                                                        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view2, R.id.titleBarrier);
                                                                                        if (barrier != null) {
                                                                                            i = R.id.titleEndGuideline;
                                                                                            Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view2, R.id.titleEndGuideline);
                                                                                            if (guideline3 != null) {
                                                                                                // The root is passed twice, as the root and as the
                                                                                                // last argument, and both must be a LinearLayout.
                                                                                                LinearLayout linearLayout = (LinearLayout) view2;
                                                                                                // episodeTitle may be null here, so callers must
                                                                                                // null-check that field before using it.
                                                                                                return new ComponentHeroInlineShowBinding(linearLayout, guideline, textView, appCompatImageWithAlphaView, contentRatingView, button, group, horizontalSpacer, button2, progressBar, textView2, textView3, constraintLayout, gradientTop, imageView, appCompatImageWithAlphaView2, myListButton, appCompatImageWithAlphaView3, textView4, spacerView, guideline2, textView5, barrier, guideline3, linearLayout);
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
        // Names the first required view that was missing; an absent episodeTitle never leads here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ComponentHeroInlineShowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned root is the layout itself and bind sees its
        // children.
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
