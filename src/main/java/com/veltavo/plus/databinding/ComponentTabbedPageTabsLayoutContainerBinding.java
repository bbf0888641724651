/*
 * Binds a layout whose FrameLayout root holds a single required TabLayout for a tabbed page. bind
 * looks the tab layout up and throws a NullPointerException naming its ID when it is absent.
 * inflate creates the view detached and then binds it.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.google.android.material.tabs.TabLayout;

public final class ComponentTabbedPageTabsLayoutContainerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TabLayout tabbedPageTabsContainerTabLayout;

    public ComponentTabbedPageTabsLayoutContainerBinding(FrameLayout rootView, TabLayout tabbedPageTabsContainerTabLayout) {
        this.rootView = rootView;
        this.tabbedPageTabsContainerTabLayout = tabbedPageTabsContainerTabLayout;
    }

    public static ComponentTabbedPageTabsLayoutContainerBinding bind(View view) {
        // With only one required view, no id variable is tracked, and the error message at the end
        // always names this tab layout's ID.
        TabLayout tabbedPageTabsContainerTabLayout = ViewBindings.findChildViewById(view, R.id.tabbedPageTabsContainerTabLayout);
        if (tabbedPageTabsContainerTabLayout != null) {
            // The root is cast to FrameLayout, so a view of another type throws ClassCastException
            // after the lookup has succeeded.
            return new ComponentTabbedPageTabsLayoutContainerBinding((FrameLayout) view, tabbedPageTabsContainerTabLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tabbedPageTabsContainerTabLayout)));
    }

    /**
     * attachToParent decides whether parent receives the inflated view. Passing true with a null
     * parent fails when the view is added.
     */
    public static ComponentTabbedPageTabsLayoutContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters for the root even when the root is not attached to it.
        View root = inflater.inflate(R.layout.component_tabbed_page_tabs_layout_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
