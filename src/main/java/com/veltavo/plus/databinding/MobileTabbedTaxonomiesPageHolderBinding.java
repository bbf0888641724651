/*
 * Wraps the mobile_tabbed_taxonomies_page_holder layout, whose root must be a FrameLayout, and
 * gives callers its error overlay container, page content, progress spinner and swipe refresh
 * layout as fields. inflate builds the tree and passes its root to bind. bind returns a binding
 * only when all four lookups succeed and otherwise throws a NullPointerException.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class MobileTabbedTaxonomiesPageHolderBinding implements ViewBinding {
    public final FrameLayout errorOverlayContainer;
    public final ConstraintLayout pageContent;
    /**
     * Typed as a plain View, so callers get only View methods on it, and any view class with this
     * ID passes the lookup.
     */
    public final View progressSpinner;
    /**
     * The same FrameLayout that bind searched; getRoot returns it.
     */
    public final FrameLayout root;
    public final SwipeRefreshLayout swipeRefresh;

    public MobileTabbedTaxonomiesPageHolderBinding(FrameLayout root, FrameLayout errorOverlayContainer, ConstraintLayout pageContent, View progressSpinner, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.errorOverlayContainer = errorOverlayContainer;
        this.pageContent = pageContent;
        this.progressSpinner = progressSpinner;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * All four children are required and are checked in field order. id is updated before each
     * lookup, so the thrown message names the first absent ID.
     */
    public static MobileTabbedTaxonomiesPageHolderBinding bind(View view) {
        int id = R.id.errorOverlayContainer;
        FrameLayout errorOverlayContainer = ViewBindings.findChildViewById(view, R.id.errorOverlayContainer);
        if (errorOverlayContainer != null) {
            id = R.id.pageContent;
            ConstraintLayout pageContent = ViewBindings.findChildViewById(view, R.id.pageContent);
            if (pageContent != null) {
                id = R.id.progressSpinner;
                View progressSpinner = ViewBindings.findChildViewById(view, R.id.progressSpinner);
                if (progressSpinner != null) {
                    id = R.id.swipeRefresh;
                    // Example: with the first three children present and swipeRefresh absent, id
                    // is R.id.swipeRefresh and the message names it.
                    SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, R.id.swipeRefresh);
                    if (swipeRefresh != null) {
                        // The cast requires a FrameLayout root; other root types throw
                        // ClassCastException.
                        return new MobileTabbedTaxonomiesPageHolderBinding((FrameLayout) view, errorOverlayContainer, pageContent, progressSpinner, swipeRefresh);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message gives the resource name of id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MobileTabbedTaxonomiesPageHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the new FrameLayout, with parent only supplying layout
        // params; attaching happens below and needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.mobile_tabbed_taxonomies_page_holder, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
