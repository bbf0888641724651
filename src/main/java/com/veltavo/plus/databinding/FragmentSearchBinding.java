/*
 * Binds the search screen layout. inflate builds the RelativeLayout tree and passes its root to
 * bind. bind looks up six required children one after another, including a fragment host, a
 * ComposeView, the custom SearchBar and a progress spinner. Each lookup runs only if the previous
 * one found its view, and the first failure throws NullPointerException naming that ID. On
 * success, the holder keeps every child together with the root.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.ui.components.views.SearchBar;

public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final ComposeView noNetworkError;
    @NonNull
    public final TextView noResultsMessage;
    @NonNull
    public final TextView noResultsTitle;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final SearchBar searchBar;
    @NonNull
    public final ProgressBar searchSpinner;

    public FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull FragmentContainerView fragmentContainer, @NonNull ComposeView noNetworkError, @NonNull TextView noResultsMessage, @NonNull TextView noResultsTitle, @NonNull SearchBar searchBar, @NonNull ProgressBar searchSpinner) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.noNetworkError = noNetworkError;
        this.noResultsMessage = noResultsMessage;
        this.noResultsTitle = noResultsTitle;
        this.searchBar = searchBar;
        this.searchSpinner = searchSpinner;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so this returns the inflated RelativeLayout for bind, not parent.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        // The lookups run in declaration order, and id always holds the ID being checked. The error
        // names the first missing view, even if later ones are missing too.
        int id = R.id.fragmentContainer;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
        if (fragmentContainer != null) {
            id = R.id.noNetworkError;
            ComposeView noNetworkError = ViewBindings.findChildViewById(rootView, R.id.noNetworkError);
            if (noNetworkError != null) {
                id = R.id.noResultsMessage;
                TextView noResultsMessage = ViewBindings.findChildViewById(rootView, R.id.noResultsMessage);
                if (noResultsMessage != null) {
                    id = R.id.noResultsTitle;
                    TextView noResultsTitle = ViewBindings.findChildViewById(rootView, R.id.noResultsTitle);
                    if (noResultsTitle != null) {
                        id = R.id.searchBar;
                        // The generic result is cast to SearchBar on assignment, so a plain view
                        // under this ID fails with ClassCastException rather than the missing-view
                        // message.
                        SearchBar searchBar = ViewBindings.findChildViewById(rootView, R.id.searchBar);
                        if (searchBar != null) {
                            id = R.id.searchSpinner;
                            ProgressBar searchSpinner = ViewBindings.findChildViewById(rootView, R.id.searchSpinner);
                            if (searchSpinner != null) {
                                // The root must be a RelativeLayout, or this cast throws
                                // ClassCastException.
                                return new FragmentSearchBinding((RelativeLayout) rootView, fragmentContainer, noNetworkError, noResultsMessage, noResultsTitle, searchBar, searchSpinner);
                            }
                        }
                    }
                }
            }
        }
        // Example: if searchBar is absent, id holds R.id.searchBar here, and searchSpinner is
        // never looked up even if it exists.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
