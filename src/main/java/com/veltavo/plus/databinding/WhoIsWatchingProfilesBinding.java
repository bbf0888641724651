/*
 * Gives callers direct references to the views of a profiles layout: a ConstraintLayout root with
 * edit and header texts, a Group, a RecyclerView of profiles and a ProgressBar. inflate builds the
 * tree and passes its root to bind, which requires all five children in a fixed order before
 * calling the constructor. Showing the progress bar, the list or the group is left to callers; the
 * binding only holds references.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class WhoIsWatchingProfilesBinding implements ViewBinding {
    public final TextView edit;
    public final TextView header;
    /**
     * ConstraintLayout Group: its visibility setting applies to the views it references, so
     * several views can be shown or hidden together.
     */
    public final Group profileSelectionGroup;
    public final RecyclerView profilesRecyclerView;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;

    public WhoIsWatchingProfilesBinding(ConstraintLayout rootView, TextView edit, TextView header, Group profileSelectionGroup, RecyclerView profilesRecyclerView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.edit = edit;
        this.header = header;
        this.profileSelectionGroup = profileSelectionGroup;
        this.profilesRecyclerView = profilesRecyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup reassigns id before it runs. If a lookup fails, the error reports that ID and not
     * one that was found earlier.
     */
    public static WhoIsWatchingProfilesBinding bind(View rootView) {
        int id = R.id.edit;
        TextView edit = ViewBindings.findChildViewById(rootView, id);
        if (edit != null) {
            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                id = R.id.profileSelectionGroup;
                Group profileSelectionGroup = ViewBindings.findChildViewById(rootView, id);
                if (profileSelectionGroup != null) {
                    id = R.id.profilesRecyclerView;
                    RecyclerView profilesRecyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (profilesRecyclerView != null) {
                        id = R.id.progressBar;
                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            // Reached only when all five lookups succeed; the root must be a
                            // ConstraintLayout or this cast throws ClassCastException.
                            return new WhoIsWatchingProfilesBinding((ConstraintLayout) rootView, edit, header, profileSelectionGroup, profilesRecyclerView, progressBar);
                        }
                    }
                }
            }
        }
        // Example: with edit present but header missing, id was last set to R.id.header, so the
        // message names header and not edit.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates detached so bind receives the layout root rather than parent; when attaching,
     * parent must be non-null.
     */
    public static WhoIsWatchingProfilesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_who_is_watching_profiles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
