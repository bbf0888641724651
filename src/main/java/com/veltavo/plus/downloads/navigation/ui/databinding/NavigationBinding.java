/*
 * View binding whose root is a ComposeView: inflate builds the view from NavigationIds.layoutId
 * and hands it to bind, which casts the view and wraps it.
 */
package com.veltavo.plus.downloads.navigation.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.veltavo.plus.downloads.navigation.ui.NavigationIds;

public final class NavigationBinding
implements ViewBinding {
    public final ComposeView rootView;

    public NavigationBinding(ComposeView rootView) {
        this.rootView = rootView;
    }

    @Override
    public ComposeView getRoot() {
        return this.rootView;
    }

    public static final NavigationBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ComposeView fails here with ClassCastException.
        ComposeView composeView = (ComposeView)view;
        return new NavigationBinding(composeView);
    }

    public static final NavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated view itself rather than the parent, so bind receives
        // the ComposeView; addView attaches it afterwards only when asked.
        View root = inflater.inflate(NavigationIds.layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return NavigationBinding.bind(root);
    }
}
