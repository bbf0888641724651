/*
 * Binds the sign-in screen layout. inflate builds the LinearLayout tree and hands its root to
 * bind. bind looks up fourteen required children in a fixed nested chain and wraps the included
 * toolbar in an OnboardingToolbarBinding. It builds the holder only after every lookup has
 * succeeded. The first failed lookup stops the chain and throws NullPointerException naming that
 * ID.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSignInBinding implements ViewBinding {
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatButton signInContinue;
    /**
     * The editable email field, found under R.id.signInEmail; the TextInputLayout field
     * signInEmailLayout is found under its own separate ID.
     */
    @NonNull
    public final TextInputEditText signInEmail;
    @NonNull
    public final TextInputLayout signInEmailLayout;
    @NonNull
    public final AppCompatTextView signInForgotPassword;
    /**
     * The editable password field; the password's TextInputLayout and label are found under
     * separate IDs of their own.
     */
    @NonNull
    public final TextInputEditText signInPassword;
    @NonNull
    public final TextInputLayout signInPasswordLayout;
    @NonNull
    public final AppCompatTextView signInRestorePurchase;
    @NonNull
    public final AppCompatTextView signInSeparator;
    @NonNull
    public final AppCompatTextView signInSignUp;

    /**
     * Parameters follow the order of bind's lookups, with the toolbar passed already wrapped in
     * its binding rather than as a raw view.
     */
    public FragmentSignInBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loading, @NonNull AppCompatButton signInContinue, @NonNull TextInputEditText signInEmail, @NonNull TextView signInEmailLabel, @NonNull TextInputLayout signInEmailLayout, @NonNull AppCompatTextView signInForgotPassword, @NonNull TextInputEditText signInPassword, @NonNull TextView signInPasswordLabel, @NonNull TextInputLayout signInPasswordLayout, @NonNull AppCompatTextView signInRestorePurchase, @NonNull AppCompatTextView signInSeparator, @NonNull AppCompatTextView signInSignUp, @NonNull AppCompatTextView signInTitle, @NonNull OnboardingToolbarBinding toolbar) {
        this.rootView = rootView;
        this.loading = loading;
        this.signInContinue = signInContinue;
        this.signInEmail = signInEmail;
        this.signInEmailLayout = signInEmailLayout;
        this.signInForgotPassword = signInForgotPassword;
        this.signInPassword = signInPassword;
        this.signInPasswordLayout = signInPasswordLayout;
        this.signInRestorePurchase = signInRestorePurchase;
        this.signInSeparator = signInSeparator;
        this.signInSignUp = signInSignUp;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind cast from its argument, typed more narrowly than
        // ViewBinding requires.
        return this.rootView;
    }

    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the new root rather than parent, and the root is what
        // bind needs.
        View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignInBinding bind(@NonNull View rootView) {
        // Thirteen children are checked in a fixed order, and id is updated before each lookup. The
        // exception names the first missing ID, so reordering these checks changes which ID is
        // reported when several are missing.
        int id = R.id.loading;
        // loading is first in the chain, so a layout missing every child reports loading's ID.
        ProgressBar loading = ViewBindings.findChildViewById(rootView, R.id.loading);
        if (loading != null) {
            id = R.id.signInContinue;
            AppCompatButton signInContinue = ViewBindings.findChildViewById(rootView, R.id.signInContinue);
            if (signInContinue != null) {
                id = R.id.signInEmail;
                // Each result is cast to the declared type on assignment, so a view of the wrong
                // class under one of these IDs throws ClassCastException, not the missing-view
                // error.
                TextInputEditText signInEmail = ViewBindings.findChildViewById(rootView, R.id.signInEmail);
                if (signInEmail != null) {
                    id = R.id.signInEmailLabel;
                    // The email label is a plain TextView and, like every other child here, must
                    // be present for bind to go on.
                    TextView signInEmailLabel = ViewBindings.findChildViewById(rootView, R.id.signInEmailLabel);
                    if (signInEmailLabel != null) {
                        id = R.id.signInEmailLayout;
                        TextInputLayout signInEmailLayout = ViewBindings.findChildViewById(rootView, R.id.signInEmailLayout);
                        if (signInEmailLayout != null) {
                            id = R.id.signInForgotPassword;
                            AppCompatTextView signInForgotPassword = ViewBindings.findChildViewById(rootView, R.id.signInForgotPassword);
                            if (signInForgotPassword != null) {
                                id = R.id.signInPassword;
                                TextInputEditText signInPassword = ViewBindings.findChildViewById(rootView, R.id.signInPassword);
                                if (signInPassword != null) {
                                    id = R.id.signInPasswordLabel;
                                    // Example: if signInPasswordLabel is absent, id holds
                                    // R.id.signInPasswordLabel when this check fails, and none of
                                    // the six later lookups run.
                                    TextView signInPasswordLabel = ViewBindings.findChildViewById(rootView, R.id.signInPasswordLabel);
                                    if (signInPasswordLabel != null) {
                                        id = R.id.signInPasswordLayout;
                                        TextInputLayout signInPasswordLayout = ViewBindings.findChildViewById(rootView, R.id.signInPasswordLayout);
                                        if (signInPasswordLayout != null) {
                                            id = R.id.signInRestorePurchase;
                                            AppCompatTextView signInRestorePurchase = ViewBindings.findChildViewById(rootView, R.id.signInRestorePurchase);
                                            if (signInRestorePurchase != null) {
                                                id = R.id.signInSeparator;
                                                AppCompatTextView signInSeparator = ViewBindings.findChildViewById(rootView, R.id.signInSeparator);
                                                if (signInSeparator != null) {
                                                    id = R.id.signInSignUp;
                                                    // The AppCompat text children here, signInSignUp
                                                    // among them, are cast to AppCompatTextView on
                                                    // assignment, so a plain TextView under one of these
                                                    // IDs would fail the cast.
                                                    AppCompatTextView signInSignUp = ViewBindings.findChildViewById(rootView, R.id.signInSignUp);
                                                    if (signInSignUp != null) {
                                                        id = R.id.signInTitle;
                                                        AppCompatTextView signInTitle = ViewBindings.findChildViewById(rootView, R.id.signInTitle);
                                                        if (signInTitle != null) {
                                                            id = R.id.toolbar;
                                                            // The toolbar is fetched as a plain View because it
                                                            // is wrapped by OnboardingToolbarBinding.bind in the
                                                            // constructor call below.
                                                            View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                            if (toolbar != null) {
                                                                // OnboardingToolbarBinding.bind runs only after all
                                                                // fourteen lookups succeed, as an argument
                                                                // expression; the root must be a LinearLayout or the
                                                                // cast throws ClassCastException.
                                                                return new FragmentSignInBinding((LinearLayout) rootView, loading, signInContinue, signInEmail, signInEmailLabel, signInEmailLayout, signInForgotPassword, signInPassword, signInPasswordLabel, signInPasswordLayout, signInRestorePurchase, signInSeparator, signInSignUp, signInTitle, OnboardingToolbarBinding.bind(toolbar));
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
                }
            }
        }
        // getResourceName resolves id to its name, for example a name ending in signInSignUp when
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Only a failed lookup reaches here; a failed cast, or any exception from the nested
        // toolbar bind, propagates as its own exception instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
