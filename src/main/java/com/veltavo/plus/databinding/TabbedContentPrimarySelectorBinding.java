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

/**
 * Binding for the primary tab selector. The container field and rootView refer to the same view.
 */
public final class TabbedContentPrimarySelectorBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final ImageView primarySelectorArrowIcon;
    public final TextView primarySelectorLabel;
    public final ConstraintLayout rootView;

    public TabbedContentPrimarySelectorBinding(ConstraintLayout rootView2, ConstraintLayout container2, ImageView primarySelectorArrowIcon2, TextView primarySelectorLabel2) {
        this.rootView = rootView2;
        this.container = container2;
        this.primarySelectorArrowIcon = primarySelectorArrowIcon2;
        this.primarySelectorLabel = primarySelectorLabel2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TabbedContentPrimarySelectorBinding bind(View rootView2) {
        // The root is cast before any child lookup. A root that is not a ConstraintLayout
        // therefore throws a ClassCastException even when every child is present.
        ConstraintLayout container2 = (ConstraintLayout) rootView2;
        int i = R.id.primarySelectorArrowIcon;
        ImageView primarySelectorArrowIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
        if (primarySelectorArrowIcon2 != null) {
            i = R.id.primarySelectorLabel;
            TextView primarySelectorLabel2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
            if (primarySelectorLabel2 != null) {
                // container2 is passed twice on purpose. The layout root is exposed both as
                // getRoot() and as container.
                return new TabbedContentPrimarySelectorBinding(container2, container2, primarySelectorArrowIcon2, primarySelectorLabel2);
            }
        }
        // Only the arrow icon and the label can be reported here. The container can never be
        // missing because it is the root itself.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    /**
     * Inflated without attaching, then added to parent only when attachToParent is true.
     */
    public static TabbedContentPrimarySelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_tabbed_content_primary_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
