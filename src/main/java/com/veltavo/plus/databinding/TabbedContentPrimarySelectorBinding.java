/*
 * Gives callers direct references to a selector made of a ConstraintLayout with an arrow icon and
 * a label. inflate builds the tree and passes its root to bind, which casts the root, requires
 * both children and then constructs the binding. The binding holds only references and does no
 * work after bind returns.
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

public final class TabbedContentPrimarySelectorBinding implements ViewBinding {
    /**
     * Refers to the same object as rootView whenever the binding comes from bind, so changes made
     * through either field reach one view.
     */
    public final ConstraintLayout container;
    public final ImageView primarySelectorArrowIcon;
    public final TextView primarySelectorLabel;
    public final ConstraintLayout rootView;

    public TabbedContentPrimarySelectorBinding(ConstraintLayout rootView, ConstraintLayout container, ImageView primarySelectorArrowIcon, TextView primarySelectorLabel) {
        this.rootView = rootView;
        this.container = container;
        this.primarySelectorArrowIcon = primarySelectorArrowIcon;
        this.primarySelectorLabel = primarySelectorLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TabbedContentPrimarySelectorBinding bind(View rootView) {
        // The cast runs before any lookup, so a root of another type throws ClassCastException
        // even when both children are present.
        ConstraintLayout container = (ConstraintLayout) rootView;
        int id = R.id.primarySelectorArrowIcon;
        ImageView primarySelectorArrowIcon = ViewBindings.findChildViewById(rootView, id);
        if (primarySelectorArrowIcon != null) {
            id = R.id.primarySelectorLabel;
            TextView primarySelectorLabel = ViewBindings.findChildViewById(rootView, id);
            if (primarySelectorLabel != null) {
                // container is passed twice on purpose. The layout root is exposed both as
                // getRoot() and as container.
                return new TabbedContentPrimarySelectorBinding(container, container, primarySelectorArrowIcon, primarySelectorLabel);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates detached so bind gets the layout root, then attaches it if asked; parent must be
     * non-null when attachToParent is true.
     */
    public static TabbedContentPrimarySelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_tabbed_content_primary_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
