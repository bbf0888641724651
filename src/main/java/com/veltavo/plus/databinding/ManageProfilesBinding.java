/*
 * Binds a screen rooted in a ConstraintLayout by checking that five children exist in a fixed
 * order: a text view, a Group, a RecyclerView, a Toolbar and a ProgressBar. bind keeps the ID it
 * is about to search in id, so the first child that cannot be found is the one named in the thrown
 * NullPointerException. Children after it are not searched. inflate loads fragment_manage_profiles
 * detached, attaches it on request and passes the root to bind.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class ManageProfilesBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A Group is a ConstraintLayout helper that sits in the view hierarchy like any other view, so
     * findChildViewById finds it by ID the same way.
     */
    public final Group profileSelectionGroup;
    public final RecyclerView profilesRecyclerView;
    public final ProgressBar progressBar;

    public ManageProfilesBinding(ConstraintLayout rootView, AppCompatTextView manageProfiles,
            Group profileSelectionGroup, RecyclerView profilesRecyclerView, Toolbar profilesToolbar,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.profileSelectionGroup = profileSelectionGroup;
        this.profilesRecyclerView = profilesRecyclerView;
        this.progressBar = progressBar;
    }

    public static ManageProfilesBinding bind(View view) {
        int id = R.id.manageProfiles;
        AppCompatTextView manageProfiles = ViewBindings.findChildViewById(view, R.id.manageProfiles);
        if (manageProfiles != null) {
            id = R.id.profileSelectionGroup;
            Group profileSelectionGroup = ViewBindings.findChildViewById(view, R.id.profileSelectionGroup);
            if (profileSelectionGroup != null) {
                id = R.id.profilesRecyclerView;
                // For example, with the Group present but the RecyclerView and Toolbar both
                // absent, id holds profilesRecyclerView when this lookup fails, so that is the
                // name reported and the Toolbar is never checked.
                RecyclerView profilesRecyclerView = ViewBindings.findChildViewById(view, R.id.profilesRecyclerView);
                if (profilesRecyclerView != null) {
                    id = R.id.profilesToolbar;
                    Toolbar profilesToolbar = ViewBindings.findChildViewById(view, R.id.profilesToolbar);
                    if (profilesToolbar != null) {
                        id = R.id.progressBar;
                        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
                        if (progressBar != null) {
                            // The cast to ConstraintLayout happens last, so a wrong root type
                            // surfaces as ClassCastException only when all five children exist.
                            return new ManageProfilesBinding((ConstraintLayout) view, manageProfiles, profileSelectionGroup, profilesRecyclerView, profilesToolbar, progressBar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ManageProfilesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_manage_profiles, parent, false);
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
