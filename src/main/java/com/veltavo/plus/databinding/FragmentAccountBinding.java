/*
 * Wraps the fragment_account layout in typed fields: a RelativeLayout root with two Compose hosts,
 * error views, two lists, a manage-profiles button, a progress container and an included sign-in
 * section. inflate creates the tree and passes it to bind. bind resolves eleven ids in a fixed
 * sequence and builds the holder only when every one resolves, otherwise throwing with the
 * resource name of the first id that is missing. The view found for the included section is not
 * stored as a view; it is handed to SignInSignUpBinding.bind, and the nested binding becomes a
 * field.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class FragmentAccountBinding implements ViewBinding {
    /**
     * Found under the id alert_dismissible_banner, not alertBanner. Field and id names also differ
     * for errorRetry, manageProfiles and sign_up_sign_in.
     */
    public final ComposeView alertBanner;
    public final ConstraintLayout errorContainer;
    public final Button errorRetryButton;
    public final RecyclerView linksRecyclerView;
    public final Button manageProfilesButton;
    public final ComposeView noInternetOverlay;
    public final RecyclerView profilesRecyclerView;
    public final FrameLayout progressBar;
    public final RelativeLayout rootView;
    /**
     * A nested binding object rather than a view, created in bind from the view found at
     * sign_up_sign_in.
     */
    public final SignInSignUpBinding signUpSignIn;

    /**
     * errorMessage and errorTitle are required by bind and passed in here, but not stored, so code
     * needing them has to look them up from rootView.
     */
    public FragmentAccountBinding(RelativeLayout rootView, ComposeView alertBanner, ConstraintLayout errorContainer, TextView errorMessage, Button errorRetryButton, TextView errorTitle, RecyclerView linksRecyclerView, Button manageProfilesButton, ComposeView noInternetOverlay, RecyclerView profilesRecyclerView, FrameLayout progressBar, SignInSignUpBinding signUpSignIn) {
        this.rootView = rootView;
        this.alertBanner = alertBanner;
        this.errorContainer = errorContainer;
        this.errorRetryButton = errorRetryButton;
        this.linksRecyclerView = linksRecyclerView;
        this.manageProfilesButton = manageProfilesButton;
        this.noInternetOverlay = noInternetOverlay;
        this.profilesRecyclerView = profilesRecyclerView;
        this.progressBar = progressBar;
        this.signUpSignIn = signUpSignIn;
    }

    public static FragmentAccountBinding bind(View rootView) {
        // Lookups run in this order and the first null ends the chain. For example, a layout
        // without progressBar fails with that id, and sign_up_sign_in is never searched.
        int id = R.id.alert_dismissible_banner;
        ComposeView alertBanner = ViewBindings.findChildViewById(rootView, id);
        if (alertBanner != null) {
            id = R.id.errorContainer;
            ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer != null) {
                id = R.id.errorMessage;
                TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
                if (errorMessage != null) {
                    id = R.id.errorRetry;
                    Button errorRetryButton = ViewBindings.findChildViewById(rootView, id);
                    if (errorRetryButton != null) {
                        id = R.id.errorTitle;
                        TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
                        if (errorTitle != null) {
                            id = R.id.linksRecyclerView;
                            RecyclerView linksRecyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (linksRecyclerView != null) {
                                id = R.id.manageProfiles;
                                Button manageProfilesButton = ViewBindings.findChildViewById(rootView, id);
                                if (manageProfilesButton != null) {
                                    id = R.id.noInternetOverlay;
                                    ComposeView noInternetOverlay = ViewBindings.findChildViewById(rootView, id);
                                    if (noInternetOverlay != null) {
                                        id = R.id.profilesRecyclerView;
                                        RecyclerView profilesRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                        if (profilesRecyclerView != null) {
                                            id = R.id.progressBar;
                                            FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
                                            if (progressBar != null) {
                                                id = R.id.sign_up_sign_in;
                                                // Typed as a plain View because it is only passed on
                                                // to SignInSignUpBinding.bind, which supplies the
                                                // typed wrapper.
                                                View signUpSignIn = ViewBindings.findChildViewById(rootView, id);
                                                if (signUpSignIn != null) {
                                                    // SignInSignUpBinding.bind runs last, only after
                                                    // every outer view has been found, and the root is
                                                    // cast to RelativeLayout here.
                                                    return new FragmentAccountBinding((RelativeLayout) rootView, alertBanner, errorContainer, errorMessage, errorRetryButton, errorTitle, linksRecyclerView, manageProfilesButton, noInternetOverlay, profilesRecyclerView, progressBar, SignInSignUpBinding.bind(signUpSignIn));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; id names the id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * When attachToParent is true parent must be non-null; the view is inflated detached first so
     * bind sees it as the root.
     */
    public static FragmentAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
