/*
 * Binds the event metadata layout: a ConstraintLayout root holding a content descriptor, a live
 * badge and three text views. inflate builds the event_container_metada layout and hands its root
 * to bind. bind checks eight descendant IDs in order and throws a NullPointerException naming the
 * first absent one. The two guidelines and the badge dot must exist for bind to succeed. Only the
 * descriptor, the badge and the text views are kept as fields.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.common.ui.main.components.interop.ContentDescriptorViewInterop;

public final class EventContainerMetadataBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ContentDescriptorViewInterop contentDescriptorView;

    /**
     * liveBadge is a ConstraintLayout of its own. The liveBadgeDot lookup is made from the root,
     * not from this view, and its result is not stored.
     */
    @NonNull
    public final ConstraintLayout liveBadge;

    @NonNull
    public final TextView videoInfo;

    @NonNull
    public final TextView videoOverline;

    @NonNull
    public final TextView videoTitle;

    /**
     * guidelineEnd, guidelineStart and liveBadgeDot arrive as arguments but are never assigned, so
     * they cannot be reached from the binding once it is built.
     */
    public EventContainerMetadataBinding(@NonNull ConstraintLayout rootView,
            @NonNull ContentDescriptorViewInterop contentDescriptorView,
            @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
            @NonNull ConstraintLayout liveBadge, @NonNull AppCompatImageView liveBadgeDot,
            @NonNull TextView videoInfo, @NonNull TextView videoOverline,
            @NonNull TextView videoTitle) {
        this.rootView = rootView;
        this.contentDescriptorView = contentDescriptorView;
        this.liveBadge = liveBadge;
        this.videoInfo = videoInfo;
        this.videoOverline = videoOverline;
        this.videoTitle = videoTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EventContainerMetadataBinding bind(@NonNull View rootView) {
        // id is written only on failure paths. The success path returns from the innermost if
        // before id is ever read.
        int id;
        ContentDescriptorViewInterop contentDescriptorView = ViewBindings.findChildViewById(rootView, R.id.contentDescriptorView);
        if (contentDescriptorView != null) {
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, R.id.guideline_end);
            if (guidelineEnd != null) {
                Guideline guidelineStart = ViewBindings.findChildViewById(rootView, R.id.guideline_start);
                if (guidelineStart != null) {
                    ConstraintLayout liveBadge = ViewBindings.findChildViewById(rootView, R.id.liveBadge);
                    if (liveBadge != null) {
                        AppCompatImageView liveBadgeDot = ViewBindings.findChildViewById(rootView, R.id.liveBadgeDot);
                        if (liveBadgeDot != null) {
                            TextView videoInfo = ViewBindings.findChildViewById(rootView, R.id.videoInfo);
                            if (videoInfo != null) {
                                TextView videoOverline = ViewBindings.findChildViewById(rootView, R.id.videoOverline);
                                if (videoOverline != null) {
                                    TextView videoTitle = ViewBindings.findChildViewById(rootView, R.id.videoTitle);
                                    if (videoTitle != null) {
                                        // Even when all eight children were found, this cast
                                        // throws ClassCastException if the view passed in is not a
                                        // ConstraintLayout.
                                        return new EventContainerMetadataBinding((ConstraintLayout) rootView, contentDescriptorView, guidelineEnd, guidelineStart, liveBadge, liveBadgeDot, videoInfo, videoOverline, videoTitle);
                                    }
                                    id = R.id.videoTitle;
                                } else {
                                    id = R.id.videoOverline;
                                }
                            } else {
                                id = R.id.videoInfo;
                            }
                        } else {
                            id = R.id.liveBadgeDot;
                        }
                    } else {
                        id = R.id.liveBadge;
                    }
                } else {
                    id = R.id.guideline_start;
                }
            } else {
                id = R.id.guideline_end;
            }
        } else {
            id = R.id.contentDescriptorView;
        }
        // Each else branch above leaves id holding the ID of the first missing view, so the
        // exception names that view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it
     * directly.
     */
    @NonNull
    public static EventContainerMetadataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use parent to build the root's
        // layout parameters without attaching it. With a null parent, the root's layout attributes
        // get no LayoutParams.
        View root = inflater.inflate(R.layout.event_container_metada, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
