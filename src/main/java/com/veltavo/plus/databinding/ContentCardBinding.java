/*
 * Gives typed access to the views of a content card whose root is held as a plain View. There is
 * no inflate here: callers pass an already built card view to bind. bind checks child IDs in a
 * fixed nested order and either builds the binding or throws NullPointerException naming the first
 * absent ID. Eleven children are kept as public final fields together with the root, which getRoot
 * returns.
 */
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

public final class ContentCardBinding implements ViewBinding {
    /**
     * Stored exactly as passed to bind with no cast, so a root of any View subclass is accepted.
     */
    public final View rootView;
    public final FrameLayout clickableContainer;
    public final ContentRatingView contentRatings;
    public final TextView description;
    public final RoundedCornerImageView imageContainer;
    public final TextView info;
    public final ImageView kebabIcon;
    public final TextView label;
    /**
     * A ConstraintLayout Group found by ID like any other child; its presence is required for bind
     * to succeed.
     */
    public final Group nowPlaying;
    public final View nowPlayingBackground;
    public final CardLabelView packageAvailabilityBadge;
    public final TextView title;

    /**
     * Several parameters share the type TextView (description, info, label, nowPlayingText,
     * title), so a swapped argument in the call from bind would still compile. Keep that call's
     * order matched to this list.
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
     * now-playing group, its background and text, the badge, then the title. The ID in id at the
     * first null lookup becomes the exception message, so only the earliest missing view is
     * reported.
     */
    public static ContentCardBinding bind(View view) {
        int id = R.id.clickableContainer;
        FrameLayout clickableContainer = ViewBindings.findChildViewById(view, R.id.clickableContainer);
        if (clickableContainer != null) {
            id = R.id.contentRatings;
            ContentRatingView contentRatings = ViewBindings.findChildViewById(view, R.id.contentRatings);
            if (contentRatings != null) {
                id = R.id.description;
                TextView description = ViewBindings.findChildViewById(view, R.id.description);
                if (description != null) {
                    id = R.id.imageContainer;
                    RoundedCornerImageView imageContainer = ViewBindings.findChildViewById(view, R.id.imageContainer);
                    if (imageContainer != null) {
                        // This ID and the title ID below come from a different R class than the
                        // rest. The child view must carry that same ID value for the lookup to
                        // find it, and a failure message then names that class's resource.
                        id = com.comscore.R.id.info;
                        TextView info = ViewBindings.findChildViewById(view, com.comscore.R.id.info);
                        if (info != null) {
                            id = R.id.kebabIcon;
                            ImageView kebabIcon = ViewBindings.findChildViewById(view, R.id.kebabIcon);
                            if (kebabIcon != null) {
                                id = R.id.label;
                                TextView label = ViewBindings.findChildViewById(view, R.id.label);
                                if (label != null) {
                                    id = R.id.nowPlaying;
                                    Group nowPlaying = ViewBindings.findChildViewById(view, R.id.nowPlaying);
                                    if (nowPlaying != null) {
                                        // The background is typed as plain View, so any view with
                                        // this ID passes; the text lookup that follows, by
                                        // contrast, needs a TextView.
                                        id = R.id.now_playing_background;
                                        View playingBackground = ViewBindings.findChildViewById(view, R.id.now_playing_background);
                                        if (playingBackground != null) {
                                            id = R.id.now_playing_text;
                                            // The now-playing text view must exist for bind to
                                            // succeed, and it is passed to the constructor with
                                            // the others.
                                            TextView nowPlayingText = ViewBindings.findChildViewById(view, R.id.now_playing_text);
                                            if (nowPlayingText != null) {
                                                id = R.id.packageAvailabilityBadge;
                                                CardLabelView packageAvailabilityBadge = ViewBindings.findChildViewById(view, R.id.packageAvailabilityBadge);
                                                if (packageAvailabilityBadge != null) {
                                                    id = com.comscore.R.id.title;
                                                    TextView title = ViewBindings.findChildViewById(view, com.comscore.R.id.title);
                                                    if (title != null) {
                                                        // The root goes in unchanged as view. For example, a
                                                        // card whose kebab icon is missing never reaches
                                                        // here; it throws with the kebab icon's resource
                                                        // name instead.
                                                        return new ContentCardBinding(view, clickableContainer, contentRatings, description, imageContainer, info, kebabIcon, label, nowPlaying, playingBackground, nowPlayingText, packageAvailabilityBadge, title);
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
        // getResourceName turns the numeric id into a "package:type/entry" name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
