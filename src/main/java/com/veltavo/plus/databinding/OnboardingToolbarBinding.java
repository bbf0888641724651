/*
 * Wraps an already-inflated toolbar layout, a FrameLayout root with a Toolbar, in a binding; bind
 * is the only factory here and needs the view tree to exist already.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class OnboardingToolbarBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final Toolbar toolbar;

    public OnboardingToolbarBinding(FrameLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static OnboardingToolbarBinding bind(View rootView) {
        // The toolbar carries the ID toolbarOnboarding. Because this is the only lookup, the error
        // below names that ID directly instead of tracking it in an id variable.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbarOnboarding);
        if (toolbar != null) {
            return new OnboardingToolbarBinding((FrameLayout) rootView, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbarOnboarding)));
    }
}
