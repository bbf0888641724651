/*
 * Binds the metadata row under a player: inflate inflates the layout without attaching, adds it to
 * the parent when asked, and hands the root to bind. bind looks up the five children one after
 * another and keeps the id it is seeking in id, so a missing view is reported by its own resource
 * name. getRoot returns the ConstraintLayout the root is cast to.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView;

/**
 * View binding for video_container_metadata: the overline, title, info line, content rating and
 * kebab icon shown under a player. Included by the channel player and the player hero layouts.
 */
public final class VideoContainerMetadataBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ContentRatingView contentRating;
    public final ImageView kebabIcon;
    public final TextView videoInfo;
    public final TextView videoOverline;
    public final TextView videoTitle;

    public VideoContainerMetadataBinding(ConstraintLayout rootView, ContentRatingView contentRating, ImageView kebabIcon,
            TextView videoInfo, TextView videoOverline, TextView videoTitle) {
        this.rootView = rootView;
        this.contentRating = contentRating;
        this.kebabIcon = kebabIcon;
        this.videoInfo = videoInfo;
        this.videoOverline = videoOverline;
        this.videoTitle = videoTitle;
    }

    /**
     * Lookup order is contentRating, kebabIcon, videoInfo, videoOverline, videoTitle; the nesting
     * stops at the first null, so with videoInfo absent the exception names R.id.videoInfo and
     * videoOverline is never looked up.
     */
    public static VideoContainerMetadataBinding bind(View view) {
        int id = R.id.contentRating;
        ContentRatingView contentRating = ViewBindings.findChildViewById(view, id);
        if (contentRating != null) {
            id = R.id.kebabIcon;
            ImageView kebabIcon = ViewBindings.findChildViewById(view, id);
            if (kebabIcon != null) {
                id = R.id.videoInfo;
                TextView videoInfo = ViewBindings.findChildViewById(view, id);
                if (videoInfo != null) {
                    id = R.id.videoOverline;
                    TextView videoOverline = ViewBindings.findChildViewById(view, id);
                    if (videoOverline != null) {
                        id = R.id.videoTitle;
                        TextView videoTitle = ViewBindings.findChildViewById(view, id);
                        if (videoTitle != null) {
                            // The root must be a ConstraintLayout; any other root type fails this
                            // cast with ClassCastException, after all five children were found.
                            return new VideoContainerMetadataBinding((ConstraintLayout) view, contentRating, kebabIcon,
                                    videoInfo, videoOverline, videoTitle);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * No parent is given, so the root gets no layout params from one.
     */
    public static VideoContainerMetadataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoContainerMetadataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view the layout's own root, which
        // bind needs; with true, LayoutInflater would return the parent.
        View root = inflater.inflate(R.layout.video_container_metadata, parent, false);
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
