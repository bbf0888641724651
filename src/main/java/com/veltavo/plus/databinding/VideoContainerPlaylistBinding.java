/*
 * Wraps the video_container_playlist layout, whose root must be a ConstraintLayout, exposing its
 * AreYouStillWatchingOverlay and VideoContainerView children as fields. inflate creates the tree
 * and hands its root to bind. bind needs both children and otherwise throws a NullPointerException
 * naming the one it could not find.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.luna.presentation.VideoContainerView;
import com.veltavo.plus.features.sessiontimer.overlays.ui.AreYouStillWatchingOverlay;

public final class VideoContainerPlaylistBinding implements ViewBinding {
    public final AreYouStillWatchingOverlay areYouStillWatching;
    public final VideoContainerView lunaVideoContainer;
    public final ConstraintLayout root;

    public VideoContainerPlaylistBinding(ConstraintLayout root, AreYouStillWatchingOverlay areYouStillWatching, VideoContainerView lunaVideoContainer) {
        this.root = root;
        this.areYouStillWatching = areYouStillWatching;
        this.lunaVideoContainer = lunaVideoContainer;
    }

    public static VideoContainerPlaylistBinding bind(View view) {
        int id = R.id.areYouStillWatching;
        AreYouStillWatchingOverlay areYouStillWatching = ViewBindings.findChildViewById(view, R.id.areYouStillWatching);
        if (areYouStillWatching != null) {
            id = R.id.lunaVideoContainer;
            // Example: if the overlay is present but lunaVideoContainer is not, id is
            // R.id.lunaVideoContainer here and the message names that ID.
            VideoContainerView lunaVideoContainer = ViewBindings.findChildViewById(view, R.id.lunaVideoContainer);
            if (lunaVideoContainer != null) {
                // Throws ClassCastException if the layout root is not a ConstraintLayout.
                return new VideoContainerPlaylistBinding((ConstraintLayout) view, areYouStillWatching, lunaVideoContainer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static VideoContainerPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the new root, and parent must be non-null if attachToParent
        // is true.
        View view = inflater.inflate(R.layout.video_container_playlist, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
