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

/**
 * Binds component_page_secondary_list. The selector arrow icon and the selector text are checked
 * in bind and passed to the constructor, but neither is stored.
 */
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
     * Eleven parameters whose order must match bind; textView2 is skipped and textView3 becomes
     * sectionTitle, so shifting the TextView arguments would bind the wrong label.
     */
    public ComponentPageSecondaryListBinding(LinearLayout linearLayout, RecyclerView recyclerView, RelativeLayout relativeLayout, FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, TextView textView, TextView textView2, TextView textView3, RailLoadingShimmer railLoadingShimmer, ConstraintLayout constraintLayout) {
        this.rootView = linearLayout;
        this.itemsRecyclerView = recyclerView;
        this.layoutTitle = relativeLayout;
        this.noItemsContainer = frameLayout;
        this.notSignedInContainer = frameLayout2;
        this.primarySelectorLabel = textView;
        this.sectionTitle = textView3;
        this.shimmer = railLoadingShimmer;
        this.sortOrderSelector = constraintLayout;
    }

    /**
     * Ten required lookups in fixed order; the first missing id is the only one named in the
     * exception.
     */
    public static ComponentPageSecondaryListBinding bind(View rootView) {
        int i = R.id.itemsRecyclerView;
        RecyclerView inflater = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (inflater != null) {
            i = R.id.layoutTitle;
            RelativeLayout inflater2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
            if (inflater2 != null) {
                i = R.id.noItemsContainer;
                FrameLayout inflater3 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (inflater3 != null) {
                    i = R.id.notSignedInContainer;
                    FrameLayout inflater4 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                    if (inflater4 != null) {
                        i = R.id.primarySelectorArrowIcon;
                        ImageView inflater5 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (inflater5 != null) {
                            i = R.id.primarySelectorLabel;
                            TextView inflater6 = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (inflater6 != null) {
                                i = R.id.primarySelectorText;
                                TextView inflater7 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (inflater7 != null) {
                                    i = R.id.sectionTitle;
                                    TextView inflater8 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (inflater8 != null) {
                                        i = R.id.shimmer;
                                        RailLoadingShimmer inflater9 = (RailLoadingShimmer) ViewBindings.findChildViewById(rootView, i);
                                        if (inflater9 != null) {
                                            i = R.id.sortOrderSelector;
                                            ConstraintLayout inflater10 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (inflater10 != null) {
                                                return new ComponentPageSecondaryListBinding((LinearLayout) rootView, inflater, inflater2, inflater3, inflater4, inflater5, inflater6, inflater7, inflater8, inflater9, inflater10);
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
        // i still holds the id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * When attachToParent is true parent must be non-null.
     */
    public static ComponentPageSecondaryListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_page_secondary_list, parent, false);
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
