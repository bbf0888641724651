/*
 * Binds an email form screen, a ConstraintLayout with a content Group, an email input and its
 * layout, a send button, a loading ProgressBar and an included toolbar wrapped by
 * OnboardingToolbarBinding. There is no inflate method here, so the view must already exist and be
 * passed to bind. bind checks nine ids in order, including the description, email label and title
 * views, and throws naming the first one it cannot find.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.R;

public final class EmailFormBinding implements ViewBinding {
    public final Group content;
    public final TextInputEditText email;
    public final TextInputLayout emailLayout;
    public final AppCompatButton emailMeButton;
    public final ProgressBar loading;
    public final ConstraintLayout rootView;
    public final OnboardingToolbarBinding toolbar;

    public EmailFormBinding(ConstraintLayout rootView, Group content, TextView description, TextInputEditText email, TextView emailLabel, TextInputLayout emailLayout, AppCompatButton emailMeButton, ProgressBar loading, AppCompatTextView title, OnboardingToolbarBinding toolbar) {
        this.rootView = rootView;
        this.content = content;
        this.email = email;
        this.emailLayout = emailLayout;
        this.emailMeButton = emailMeButton;
        this.loading = loading;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static EmailFormBinding bind(View rootView) {
        // The first id is taken from com.karumi.dexter.R, the R class imported here. Later ids
        // spell out the app's full R package because of that import.
        int id = R.id.content;
        Group content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = com.veltavo.discoveryplus.mobile.apac.R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                id = com.veltavo.discoveryplus.mobile.apac.R.id.email;
                TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
                if (email != null) {
                    id = com.veltavo.discoveryplus.mobile.apac.R.id.emailLabel;
                    TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
                    if (emailLabel != null) {
                        id = com.veltavo.discoveryplus.mobile.apac.R.id.emailLayout;
                        TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
                        if (emailLayout != null) {
                            id = com.veltavo.discoveryplus.mobile.apac.R.id.emailMeButton;
                            AppCompatButton emailMeButton = ViewBindings.findChildViewById(rootView, id);
                            if (emailMeButton != null) {
                                id = com.veltavo.discoveryplus.mobile.apac.R.id.loading;
                                ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
                                if (loading != null) {
                                    // title's id comes from com.comscore.R, and the view is looked
                                    // up as an AppCompatTextView.
                                    id = com.comscore.R.id.title;
                                    AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        id = com.veltavo.discoveryplus.mobile.apac.R.id.toolbar;
                                        // The toolbar is fetched as a plain View and wrapped by
                                        // OnboardingToolbarBinding.bind. That binding's own
                                        // requirements are therefore checked on this subtree as
                                        // part of this call.
                                        View toolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            // The root is cast to ConstraintLayout only once all
                                            // nine lookups succeed; any other root type throws
                                            // ClassCastException here.
                                            return new EmailFormBinding((ConstraintLayout) rootView, content, description, email, emailLabel, emailLayout, emailMeButton, loading, title, OnboardingToolbarBinding.bind(toolbar));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the lookup that failed. For example, if everything up to loading is found but
        // title is not, id still holds com.comscore.R.id.title and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
