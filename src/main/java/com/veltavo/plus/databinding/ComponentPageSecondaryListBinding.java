/*
 * Holds typed references to the views of the component_page_secondary_list layout under a
 * LinearLayout root: a list, a title row, empty and signed-out containers, a sort selector and a
 * loading shimmer. inflate builds the tree detached, optionally adds it to a parent, and passes it
 * to bind. bind checks ten ids one after another and constructs the holder only if all are
 * present, throwing for the first one that is missing. The arrow icon is also required by bind,
 * but the constructor does not keep it.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.ui.components.factories.contentgrid.RailLoadingShimmer;

public final class ComponentPageSecondaryListBinding implements ViewBinding {
    public final RecyclerView itemsRecyclerView;
    public final RelativeLayout layoutTitle;
    public final FrameLayout noItemsContainer;
    public final FrameLayout notSignedInContainer;
    public final TextView primarySelectorLabel;
    public final LinearLayout rootView;
    public final TextView sectionTitle;
    public final RailLoadingShimmer shimmer;
    public final ConstraintLayout sortOrderSelector;

    /**
     * Eleven parameters whose order must match bind; primarySelectorText is not stored and the
     * TextView after it is, so shifting the TextView arguments would bind the wrong label.
     */
    public ComponentPageSecondaryListBinding(LinearLayout rootView, RecyclerView itemsRecyclerView, RelativeLayout layoutTitle, FrameLayout noItemsContainer, FrameLayout notSignedInContainer, ImageView primarySelectorArrowIcon, TextView primarySelectorLabel, TextView primarySelectorText, TextView sectionTitle, RailLoadingShimmer shimmer, ConstraintLayout sortOrderSelector) {
        this.rootView = rootView;
        this.itemsRecyclerView = itemsRecyclerView;
        this.layoutTitle = layoutTitle;
        this.noItemsContainer = noItemsContainer;
        this.notSignedInContainer = notSignedInContainer;
        // Stores the label, not the arrow icon passed just before it, which the constructor does
        // not keep.
        this.primarySelectorLabel = primarySelectorLabel;
        this.sectionTitle = sectionTitle;
        this.shimmer = shimmer;
        this.sortOrderSelector = sortOrderSelector;
    }

    /**
     * Each lookup reassigns id before searching, so when a search returns null the variable
     * already names that view. For example, if shimmer is absent, the exception names R.id.shimmer
     * and sortOrderSelector is never looked up.
     */
    public static ComponentPageSecondaryListBinding bind(View rootView) {
        int id = R.id.itemsRecyclerView;
        RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (itemsRecyclerView != null) {
            id = R.id.layoutTitle;
            RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle != null) {
                id = R.id.noItemsContainer;
                FrameLayout noItemsContainer = ViewBindings.findChildViewById(rootView, id);
                if (noItemsContainer != null) {
                    id = R.id.notSignedInContainer;
                    FrameLayout notSignedInContainer = ViewBindings.findChildViewById(rootView, id);
                    if (notSignedInContainer != null) {
                        id = R.id.primarySelectorArrowIcon;
                        ImageView primarySelectorArrowIcon = ViewBindings.findChildViewById(rootView, id);
                        if (primarySelectorArrowIcon != null) {
                            id = R.id.primarySelectorLabel;
                            TextView primarySelectorLabel = ViewBindings.findChildViewById(rootView, id);
                            if (primarySelectorLabel != null) {
                                id = R.id.primarySelectorText;
                                TextView primarySelectorText = ViewBindings.findChildViewById(rootView, id);
                                if (primarySelectorText != null) {
                                    id = R.id.sectionTitle;
                                    TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (sectionTitle != null) {
                                        id = R.id.shimmer;
                                        RailLoadingShimmer shimmer = ViewBindings.findChildViewById(rootView, id);
                                        if (shimmer != null) {
                                            id = R.id.sortOrderSelector;
                                            ConstraintLayout sortOrderSelector = ViewBindings.findChildViewById(rootView, id);
                                            if (sortOrderSelector != null) {
                                                // Argument order must track the constructor's, since
                                                // neighbouring parameters share types (two
                                                // FrameLayouts, three TextViews) and a swap would
                                                // still compile.
                                                return new ComponentPageSecondaryListBinding((LinearLayout) rootView, itemsRecyclerView, layoutTitle, noItemsContainer, notSignedInContainer, primarySelectorArrowIcon, primarySelectorLabel, primarySelectorText, sectionTitle, shimmer, sortOrderSelector);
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
        // id still holds the id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * When attachToParent is true parent must be non-null.
     */
    public static ComponentPageSecondaryListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater take layout params from parent while
        // still returning the layout root, which bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.component_page_secondary_list, parent, false);
        if (attachToParent) {
            // Adding after inflation keeps root pointing at the layout's own root view instead of
            // at parent.
            parent.addView(root);
        }
        // bind can still throw for a missing id after root has already been added to parent.
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
