/*
 * Binds a sign-in/sign-up layout rooted in a ConstraintLayout. The only factory offered here is
 * the static bind, so callers pass an already inflated root. bind checks five children in order,
 * and the root itself is passed in as container, so container and rootView hold the same object.
 * If a child is absent, bind throws NullPointerException naming the first missing ID.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class SignInSignUpBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button signInButton;
    @NonNull
    public final Button signUpButton;
    @NonNull
    public final AppCompatTextView signUpText;

    /**
     * Parameters follow bind's lookup order, with the root passed first and again as container.
     */
    public SignInSignUpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage, @NonNull Button signInButton, @NonNull AppCompatTextView signInText, @NonNull Button signUpButton, @NonNull ConstraintLayout container, @NonNull AppCompatTextView signUpText) {
        this.rootView = rootView;
        this.signInButton = signInButton;
        this.signUpButton = signUpButton;
        this.container = container;
        this.signUpText = signUpText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout cast from the view given to bind, which is the same object
        // as container.
        return this.rootView;
    }

    @NonNull
    public static SignInSignUpBinding bind(@NonNull View rootView) {
        // id tracks the ID under lookup, so the error reports the first missing view.
        int id = R.id.logoImage;
        ImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.logoImage);
        if (logoImage != null) {
            id = R.id.signInButton;
            // Each result is cast to its declared type on assignment, so a view of another class
            // under one of these IDs throws ClassCastException rather than the missing-view error.
            Button signInButton = ViewBindings.findChildViewById(rootView, R.id.signInButton);
            if (signInButton != null) {
                id = R.id.signInText;
                AppCompatTextView signInText = ViewBindings.findChildViewById(rootView, R.id.signInText);
                if (signInText != null) {
                    id = R.id.signUpButton;
                    Button signUpButton = ViewBindings.findChildViewById(rootView, R.id.signUpButton);
                    if (signUpButton != null) {
                        // The root is cast before the last lookup, so a root that is not a
                        // ConstraintLayout throws ClassCastException here, before signUpText is
                        // ever checked.
                        ConstraintLayout container = (ConstraintLayout) rootView;
                        id = R.id.signUpText;
                        AppCompatTextView signUpText = ViewBindings.findChildViewById(rootView, R.id.signUpText);
                        if (signUpText != null) {
                            // container is passed both as the root and as the container.
                            return new SignInSignUpBinding(container, logoImage, signInButton, signInText, signUpButton, container, signUpText);
                        }
                    }
                }
            }
        }
        // Example: if signInText is absent, id holds R.id.signInText here, and signUpButton and
        // signUpText are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
