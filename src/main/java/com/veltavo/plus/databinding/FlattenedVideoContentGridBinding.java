/*
 * Gives callers direct references to the views of an inflated content-grid section: a LinearLayout
 * root with a section title, four list-card widgets, an inner LinearLayout, a loading shimmer and
 * a view-more button. inflate builds the view tree and hands its root to bind. bind looks up every
 * child, requires each one to be present, and only then calls the constructor. The constructor
 * just stores references, so a binding made by bind holds no null fields and does no lookups after
 * that.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.ui.components.factories.contentgrid.RailLoadingShimmer;
import com.veltavo.plus.ui.components.views.contentgrid.cards.ExtendedPrimaryListWidget;

public final class FlattenedVideoContentGridBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; bind obtains it by casting the view it receives, not by a
     * child lookup.
     */
    public final LinearLayout root;
    public final ExtendedPrimaryListWidget firstVideo;
    public final LinearLayout flattenedLayout;
    public final ExtendedPrimaryListWidget fourthVideo;
    public final ExtendedPrimaryListWidget secondVideo;
    public final TextView sectionTitle;
    public final RailLoadingShimmer shimmer;
    public final ExtendedPrimaryListWidget thirdVideo;
    public final AppCompatButton viewMore;

    /**
     * Stores the references as given without checks; only bind guarantees that none of them is
     * null.
     */
    public FlattenedVideoContentGridBinding(LinearLayout root, ExtendedPrimaryListWidget firstVideo, LinearLayout flattenedLayout, ExtendedPrimaryListWidget fourthVideo, ExtendedPrimaryListWidget secondVideo, TextView sectionTitle, RailLoadingShimmer shimmer, ExtendedPrimaryListWidget thirdVideo, AppCompatButton viewMore) {
        this.root = root;
        this.firstVideo = firstVideo;
        this.flattenedLayout = flattenedLayout;
        this.fourthVideo = fourthVideo;
        this.secondVideo = secondVideo;
        this.sectionTitle = sectionTitle;
        this.shimmer = shimmer;
        this.thirdVideo = thirdVideo;
        this.viewMore = viewMore;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Looks up each child by ID in a fixed order and fails on the first one that is absent. The
     * variable id always holds the ID that was being looked up when a null was found, so the
     * exception names exactly that view.
     */
    public static FlattenedVideoContentGridBinding bind(View view) {
        int id = R.id.firstVideo;
        // findChildViewById is generic, so the declared type is enforced by a cast at this
        // assignment; a view of another class under this ID throws ClassCastException instead of
        // returning null.
        ExtendedPrimaryListWidget firstVideo = ViewBindings.findChildViewById(view, id);
        if (firstVideo != null) {
            id = R.id.flattenedLayout;
            LinearLayout flattenedLayout = ViewBindings.findChildViewById(view, id);
            if (flattenedLayout != null) {
                id = R.id.fourthVideo;
                ExtendedPrimaryListWidget fourthVideo = ViewBindings.findChildViewById(view, id);
                if (fourthVideo != null) {
                    id = R.id.secondVideo;
                    ExtendedPrimaryListWidget secondVideo = ViewBindings.findChildViewById(view, id);
                    if (secondVideo != null) {
                        id = R.id.sectionTitle;
                        TextView sectionTitle = ViewBindings.findChildViewById(view, id);
                        if (sectionTitle != null) {
                            id = R.id.shimmer;
                            RailLoadingShimmer shimmer = ViewBindings.findChildViewById(view, id);
                            if (shimmer != null) {
                                id = R.id.thirdVideo;
                                ExtendedPrimaryListWidget thirdVideo = ViewBindings.findChildViewById(view, id);
                                if (thirdVideo != null) {
                                    id = R.id.viewMore;
                                    AppCompatButton viewMore = ViewBindings.findChildViewById(view, id);
                                    if (viewMore != null) {
                                        // The cast runs only after every lookup succeeds, so a
                                        // root that is not a LinearLayout fails with
                                        // ClassCastException rather than with the missing-view
                                        // error.
                                        return new FlattenedVideoContentGridBinding((LinearLayout) view, firstVideo, flattenedLayout, fourthVideo, secondVideo, sectionTitle, shimmer, thirdVideo, viewMore);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with attachToRoot false so LayoutInflater returns the layout's own root, which bind
     * needs, while a non-null parent still supplies layout params. When attachToParent is true the
     * root is added afterwards, and parent must then be non-null or addView throws.
     */
    public static FlattenedVideoContentGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_flattened_video_content_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
