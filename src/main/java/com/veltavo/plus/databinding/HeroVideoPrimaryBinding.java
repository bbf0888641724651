/*
 * Binds the primary hero video component. Its LinearLayout root holds a hero image, titles,
 * badges, a call-to-action button, a progress bar and constraint helpers. inflate always builds
 * component_hero_video_primary detached and passes the root to bind. bind looks up twenty-six
 * descendant IDs: sixteen are required, and a missing one stops binding with a
 * NullPointerException that names it. The other ten may be null and are passed through unchecked.
 * Fields marked @Nullable come only from those unchecked lookups.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.common.ui.main.components.interop.CardLabelView;
import com.veltavo.plus.common.ui.main.components.interop.ContentDescriptorViewInterop;
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView;

public final class HeroVideoPrimaryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @Nullable
    public final ImageView clockIcon;

    @Nullable
    public final ContentDescriptorViewInterop contentDescriptorView;

    @NonNull
    public final ContentRatingView contentRating;

    @NonNull
    public final Button ctaButton;

    @NonNull
    public final ProgressBar episodeProgressBar;

    @NonNull
    public final TextView episodeTitle;

    @Nullable
    public final TextView eventWatchTime;

    @Nullable
    public final CardLabelView freeBadge;

    @NonNull
    public final ConstraintLayout heroContainer;

    @Nullable
    public final View heroGradientLeft;

    @NonNull
    public final ImageView heroImage;

    @NonNull
    public final AppCompatImageWithAlphaView homeHeroTitleImage;

    @NonNull
    public final CardLabelView liveBadge;

    @NonNull
    public final AppCompatImageWithAlphaView networkLogo;

    /**
     * spacer comes from a required lookup, so any binding returned by bind holds a non-null
     * spacer.
     */
    @NonNull
    public final View spacer;

    @Nullable
    public final Group sportsHeroViews;

    @NonNull
    public final TextView subtitle;

    @Nullable
    public final TextView taxonomies;

    @NonNull
    public final TextView title;

    /**
     * The constructor receives all twenty-six looked-up views and the root twice, as rootView and
     * layoutRoot. Of the looked-up views it keeps only the nineteen that have fields. The three
     * barriers, the three guidelines, metaDataContainer and layoutRoot are dropped.
     */
    public HeroVideoPrimaryBinding(@NonNull LinearLayout rootView, @Nullable Barrier badgesBarrier,
            @NonNull Guideline bottomGuideline, @Nullable ImageView clockIcon,
            @Nullable ContentDescriptorViewInterop contentDescriptorView,
            @NonNull ContentRatingView contentRating, @NonNull Button ctaButton,
            @NonNull ProgressBar episodeProgressBar, @NonNull TextView episodeTitle,
            @Nullable TextView eventWatchTime, @Nullable Barrier eventWatchTimeBarrier,
            @Nullable CardLabelView freeBadge, @NonNull ConstraintLayout heroContainer,
            @Nullable View heroGradientLeft, @NonNull ImageView heroImage,
            @NonNull AppCompatImageWithAlphaView homeHeroTitleImage,
            @NonNull CardLabelView liveBadge, @Nullable ConstraintLayout metaDataContainer,
            @NonNull AppCompatImageWithAlphaView networkLogo, @NonNull View spacer,
            @Nullable Group sportsHeroViews, @NonNull Guideline startGuideline,
            @NonNull TextView subtitle, @Nullable TextView taxonomies, @NonNull TextView title,
            @NonNull Barrier titleBarrier, @NonNull Guideline titleEndGuideline,
            @NonNull LinearLayout layoutRoot) {
        this.rootView = rootView;
        this.clockIcon = clockIcon;
        this.contentDescriptorView = contentDescriptorView;
        this.contentRating = contentRating;
        this.ctaButton = ctaButton;
        this.episodeProgressBar = episodeProgressBar;
        this.episodeTitle = episodeTitle;
        this.eventWatchTime = eventWatchTime;
        this.freeBadge = freeBadge;
        this.heroContainer = heroContainer;
        this.heroGradientLeft = heroGradientLeft;
        this.heroImage = heroImage;
        this.homeHeroTitleImage = homeHeroTitleImage;
        this.liveBadge = liveBadge;
        this.networkLogo = networkLogo;
        this.spacer = spacer;
        this.sportsHeroViews = sportsHeroViews;
        this.subtitle = subtitle;
        this.taxonomies = taxonomies;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HeroVideoPrimaryBinding bind(@NonNull View rootView) {
        // id needs no initial value. The unconditional assignment before the bottomGuideline
        // lookup runs ahead of every path that can reach the throw.
        int id;
        // badgesBarrier is optional: no null check follows, and a null result goes straight into
        // the constructor.
        Barrier badgesBarrier = ViewBindings.findChildViewById(rootView, R.id.badgesBarrier);
        // Before each required lookup, id is set to that view's ID. If the lookup fails, the error
        // message below names the view that was missing.
        id = R.id.bottomGuideline;
        Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, R.id.bottomGuideline);
        if (bottomGuideline != null) {
            // clockIcon and contentDescriptorView are fetched without a check. They leave id
            // untouched, so the error message can only name a required view, never an optional
            // one.
            ImageView clockIcon = ViewBindings.findChildViewById(rootView, R.id.clockIcon);
            ContentDescriptorViewInterop contentDescriptorView = ViewBindings.findChildViewById(rootView, R.id.contentDescriptorView);
            id = R.id.contentRating;
            ContentRatingView contentRating = ViewBindings.findChildViewById(rootView, R.id.contentRating);
            if (contentRating != null) {
                id = R.id.cta_button;
                Button ctaButton = ViewBindings.findChildViewById(rootView, R.id.cta_button);
                if (ctaButton != null) {
                    id = R.id.episodeProgressBar;
                    ProgressBar episodeProgressBar = ViewBindings.findChildViewById(rootView, R.id.episodeProgressBar);
                    if (episodeProgressBar != null) {
                        id = R.id.episodeTitle;
                        TextView episodeTitle = ViewBindings.findChildViewById(rootView, R.id.episodeTitle);
                        if (episodeTitle != null) {
                            // These three optional lookups run only after every earlier required
                            // view was found. If an earlier required view is missing, they are
                            // never made.
                            TextView eventWatchTime = ViewBindings.findChildViewById(rootView, R.id.eventWatchTime);
                            Barrier eventWatchTimeBarrier = ViewBindings.findChildViewById(rootView, R.id.eventWatchTimeBarrier);
                            CardLabelView freeBadge = ViewBindings.findChildViewById(rootView, R.id.freeBadge);
                            id = R.id.heroContainer;
                            ConstraintLayout heroContainer = ViewBindings.findChildViewById(rootView, R.id.heroContainer);
                            if (heroContainer != null) {
                                // gradientView becomes the heroGradientLeft field and may be null.
                                View gradientView = ViewBindings.findChildViewById(rootView, R.id.heroGradientLeft);
                                id = R.id.heroImage;
                                ImageView heroImage = ViewBindings.findChildViewById(rootView, R.id.heroImage);
                                if (heroImage != null) {
                                    id = R.id.homeHeroTitleImage;
                                    AppCompatImageWithAlphaView homeHeroTitleImage = ViewBindings.findChildViewById(rootView, R.id.homeHeroTitleImage);
                                    if (homeHeroTitleImage != null) {
                                        id = R.id.liveBadge;
                                        CardLabelView liveBadge = ViewBindings.findChildViewById(rootView, R.id.liveBadge);
                                        if (liveBadge != null) {
                                            // An absent metaDataContainer does not stop binding,
                                            // and the constructor does not keep this view.
                                            ConstraintLayout metaDataContainer = ViewBindings.findChildViewById(rootView, R.id.metaDataContainer);
                                            id = R.id.networkLogo;
                                            AppCompatImageWithAlphaView networkLogo = ViewBindings.findChildViewById(rootView, R.id.networkLogo);
                                            if (networkLogo != null) {
                                                id = com.blueshift.R.id.spacer;
                                                View spacerView = ViewBindings.findChildViewById(rootView, com.blueshift.R.id.spacer);
                                                if (spacerView != null) {
                                                    Group sportsHeroViews = ViewBindings.findChildViewById(rootView, R.id.sportsHeroViews);
                                                    id = R.id.startGuideline;
                                                    Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);
                                                    if (startGuideline != null) {
                                                        id = R.id.subtitle;
                                                        TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
                                                        if (subtitle != null) {
                                                            // taxonomies is optional, so it is fetched between
                                                            // subtitle and title without touching id.
                                                            TextView taxonomies = ViewBindings.findChildViewById(rootView, R.id.taxonomies);
                                                            id = com.comscore.R.id.title;
                                                            TextView title = ViewBindings.findChildViewById(rootView, com.comscore.R.id.title);
                                                            if (title != null) {
                                                                id = R.id.titleBarrier;
                                                                Barrier titleBarrier = ViewBindings.findChildViewById(rootView, R.id.titleBarrier);
                                                                if (titleBarrier != null) {
                                                                    // Worked case: if everything through titleBarrier
                                                                    // exists but titleEndGuideline does not, id now
                                                                    // holds R.id.titleEndGuideline. The innermost if is
                                                                    // skipped, and the exception names that guideline.
                                                                    id = R.id.titleEndGuideline;
                                                                    Guideline titleEndGuideline = ViewBindings.findChildViewById(rootView, R.id.titleEndGuideline);
                                                                    if (titleEndGuideline != null) {
                                                                        // This is the same object as rootView, passed again
                                                                        // as the constructor's last argument. Both casts
                                                                        // throw ClassCastException if the root is not a
                                                                        // LinearLayout.
                                                                        LinearLayout layoutRoot = (LinearLayout) rootView;
                                                                        return new HeroVideoPrimaryBinding((LinearLayout) rootView, badgesBarrier, bottomGuideline, clockIcon, contentDescriptorView, contentRating, ctaButton, episodeProgressBar, episodeTitle, eventWatchTime, eventWatchTimeBarrier, freeBadge, heroContainer, gradientView, heroImage, homeHeroTitleImage, liveBadge, metaDataContainer, networkLogo, spacerView, sportsHeroViews, startGuideline, subtitle, taxonomies, title, titleBarrier, titleEndGuideline, layoutRoot);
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
        // Control reaches this point only when a required lookup returned null. id still holds that
        // view's ID, so getResourceName gives a readable name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Always inflates with attachToRoot false, then attaches manually when attachToParent is true.
     * With attachToParent true and a null parent, addView throws a NullPointerException.
     */
    @NonNull
    public static HeroVideoPrimaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. Attaching happens below, so bind always
        // receives the component's own root, never parent.
        View root = inflater.inflate(R.layout.component_hero_video_primary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
