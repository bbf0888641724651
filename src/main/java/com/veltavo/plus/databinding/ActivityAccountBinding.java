/*
 * Binds the account activity layout: it takes or inflates a root ConstraintLayout, checks that the
 * account fragment container and the toolbar are present, and keeps the root and the toolbar.
 * inflate ends in bind, so both paths enforce the same checks. Both fail with the same
 * NullPointerException, which names the first missing view.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class ActivityAccountBinding implements ViewBinding {
    public final Toolbar accountModalToolbar;
    public final ConstraintLayout rootView;

    public ActivityAccountBinding(ConstraintLayout rootView, FragmentContainerView accountFragment, Toolbar accountModalToolbar) {
        this.rootView = rootView;
        this.accountModalToolbar = accountModalToolbar;
    }

    public static ActivityAccountBinding bind(View view) {
        // id starts at the fragment container's ID and moves to the toolbar's before that lookup,
        // so the message at the end names whichever check failed first.
        int id = R.id.account_fragment;
        FragmentContainerView accountFragment = ViewBindings.findChildViewById(view, R.id.account_fragment);
        if (accountFragment != null) {
            id = R.id.accountModalToolbar;
            Toolbar accountModalToolbar = ViewBindings.findChildViewById(view, R.id.accountModalToolbar);
            if (accountModalToolbar != null) {
                // accountFragment is passed to the constructor, which ignores it. Its only
                // role is the presence check above.
                return new ActivityAccountBinding((ConstraintLayout) view, accountFragment, accountModalToolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching, which leaves adding the root view to the
     * caller.
     */
    public static ActivityAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and added to parent only when attachToParent is true.
     */
    public static ActivityAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout parameters for the root even though
        // attachToRoot is false.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
