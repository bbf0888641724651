/*
 * Binds the default tabbed component layout, whose ConstraintLayout root must hold a TabLayout.
 * inflate creates the tree and hands its root to bind. bind performs one lookup and either returns
 * the holder or throws NullPointerException naming the tab layout's ID.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.google.android.material.tabs.TabLayout;

public final class ComponentTabbedComponentLayoutDefaultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TabLayout tabLayout;

    public ComponentTabbedComponentLayoutDefaultBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ComponentTabbedComponentLayoutDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflated root is returned for bind, and the addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.component_tabbed_component_layout_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentTabbedComponentLayoutDefaultBinding bind(@NonNull View rootView) {
        // Only one child is needed, so no running id variable is kept; the ID searched is
        // tabbedPageTabsContainerTabLayout, stored in the field tabLayout.
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabbedPageTabsContainerTabLayout);
        if (tabLayout == null) {
            // The only view that can be missing here is the TabLayout, so its ID is resolved
            // directly.
            String missingId = rootView.getResources().getResourceName(R.id.tabbedPageTabsContainerTabLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ComponentTabbedComponentLayoutDefaultBinding((ConstraintLayout) rootView, tabLayout);
    }
}
