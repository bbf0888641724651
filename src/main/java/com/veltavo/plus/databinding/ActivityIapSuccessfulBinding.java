/*
 * Wraps the activity_iap_successful layout so callers reach its children through fields instead of
 * repeated lookups. inflate builds the view tree and hands its root to bind. bind searches that
 * root for each required child in a fixed order. It then returns a binding that holds the root,
 * profileImage and subtitle, or throws a NullPointerException naming the child it could not find.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;

public final class ActivityIapSuccessfulBinding implements ViewBinding {
    public final AppCompatImageWithAlphaView profileImage;
    public final ConstraintLayout root;
    public final TextView subtitle;

    public ActivityIapSuccessfulBinding(ConstraintLayout root, AppCompatImageWithAlphaView profileImage, ProgressBar progressIndicator, TextView subtitle, TextView title) {
        this.root = root;
        this.profileImage = profileImage;
        this.subtitle = subtitle;
    }

    /**
     * All four children must exist, including the ones the constructor drops. id names the first
     * missing one in the exception.
     */
    public static ActivityIapSuccessfulBinding bind(View view) {
        int id = R.id.profileImage;
        AppCompatImageWithAlphaView profileImage = ViewBindings.findChildViewById(view, R.id.profileImage);
        if (profileImage != null) {
            id = R.id.progressIndicator;
            ProgressBar progressIndicator = ViewBindings.findChildViewById(view, R.id.progressIndicator);
            if (progressIndicator != null) {
                id = R.id.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(view, R.id.subtitle);
                if (subtitle != null) {
                    // The title ID comes from com.comscore.R rather than this package's R, so the
                    // layout's title child must carry that same ID value or this lookup returns
                    // null.
                    id = com.comscore.R.id.title;
                    TextView title = ViewBindings.findChildViewById(view, com.comscore.R.id.title);
                    if (title != null) {
                        // The cast assumes the layout root is a ConstraintLayout; any other root
                        // type throws ClassCastException here.
                        return new ActivityIapSuccessfulBinding((ConstraintLayout) view, profileImage, progressIndicator, subtitle, title);
                    }
                }
            }
        }
        // Example: if subtitle is absent, id was set to R.id.subtitle just before its lookup,
        // every inner if is skipped, and the message names subtitle's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityIapSuccessfulBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ActivityIapSuccessfulBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated root rather than parent; parent, when
        // present, still supplies layout params, and attaching is done by hand below.
        View view = inflater.inflate(R.layout.activity_iap_successful, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
