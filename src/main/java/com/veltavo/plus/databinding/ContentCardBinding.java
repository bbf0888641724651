package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.common.ui.main.components.interop.CardLabelView;
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

/**
 * Binding for a content card. The root is kept as a plain View and never cast, so any root type is
 * accepted. Unlike the other bindings, this class offers only bind(), with no inflate helper.
 */
public final class ContentCardBinding implements ViewBinding {
    public final View rootView;
    public final FrameLayout clickableContainer;
    public final ContentRatingView contentRatings;
    public final TextView description;
    public final RoundedCornerImageView imageContainer;
    public final TextView info;
    public final ImageView kebabIcon;
    public final TextView label;
    public final Group nowPlaying;
    public final View nowPlayingBackground;
    public final CardLabelView packageAvailabilityBadge;
    public final TextView title;

    /**
     * nowPlayingText is required by bind() but is not kept in a field. The text can be reached
     * only through the layout itself.
     */
    public ContentCardBinding(View rootView, FrameLayout clickableContainer, ContentRatingView contentRatings, TextView description, RoundedCornerImageView imageContainer, TextView info, ImageView kebabIcon, TextView label, Group nowPlaying, View nowPlayingBackground, TextView nowPlayingText, CardLabelView packageAvailabilityBadge, TextView title) {
        this.rootView = rootView;
        this.clickableContainer = clickableContainer;
        this.contentRatings = contentRatings;
        this.description = description;
        this.imageContainer = imageContainer;
        this.info = info;
        this.kebabIcon = kebabIcon;
        this.label = label;
        this.nowPlaying = nowPlaying;
        this.nowPlayingBackground = nowPlayingBackground;
        this.packageAvailabilityBadge = packageAvailabilityBadge;
        this.title = title;
    }

    /**
     * Checks 12 children in order: container, rating, description, image, info, kebab, label,
     * now-playing group, its background and text, the badge, then the title. The ID in i at the
     * first null lookup becomes the exception message, so only the earliest missing view is
     * reported.
     */
    public static ContentCardBinding bind(View view) {
        int i = R.id.clickableContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.clickableContainer);
        if (frameLayout != null) {
            i = R.id.contentRatings;
            ContentRatingView contentRatingView = (ContentRatingView) ViewBindings.findChildViewById(view, R.id.contentRatings);
            if (contentRatingView != null) {
                i = R.id.description;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.description);
                if (textView != null) {
                    i = R.id.imageContainer;
                    RoundedCornerImageView roundedCornerImageView = (RoundedCornerImageView) ViewBindings.findChildViewById(view, R.id.imageContainer);
                    if (roundedCornerImageView != null) {
                        // info and title come from another library's R class. The card layout must
                        // use those shared id resources.
                        i = com.comscore.R.id.info;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.comscore.R.id.info);
                        if (textView2 != null) {
                            i = R.id.kebabIcon;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.kebabIcon);
                            if (imageView != null) {
                                i = R.id.label;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.label);
                                if (textView3 != null) {
                                    i = R.id.nowPlaying;
                                    Group group = (Group) ViewBindings.findChildViewById(view, R.id.nowPlaying);
                                    if (group != null) {
                                        i = R.id.now_playing_background;
                                        View playingBackground = ViewBindings.findChildViewById(view, R.id.now_playing_background);
                                        if (playingBackground != null) {
                                            i = R.id.now_playing_text;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.now_playing_text);
                                            if (textView4 != null) {
                                                i = R.id.packageAvailabilityBadge;
                                                CardLabelView cardLabelView = (CardLabelView) ViewBindings.findChildViewById(view, R.id.packageAvailabilityBadge);
                                                if (cardLabelView != null) {
                                                    i = com.comscore.R.id.title;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, com.comscore.R.id.title);
                                                    if (textView5 != null) {
                                                        // The root view is passed through unchanged, so
                                                        // getRoot() returns exactly the view that was handed
                                                        // to bind().
                                                        return new ContentCardBinding(view, frameLayout, contentRatingView, textView, roundedCornerImageView, textView2, imageView, textView3, group, playingBackground, textView4, cardLabelView, textView5);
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

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
