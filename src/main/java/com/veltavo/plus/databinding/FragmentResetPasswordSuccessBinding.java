/*
 * Binds the reset-password success layout. inflate builds the views and hands the root to bind.
 * bind finds six required children in a fixed chain and wraps the included toolbar in its own
 * OnboardingToolbarBinding. It returns the holder only when every lookup succeeds, and otherwise
 * throws NullPointerException naming the first missing ID.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class FragmentResetPasswordSuccessBinding implements ViewBinding {
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView privacyPolicy;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final OnboardingToolbarBinding toolbar;
    @NonNull
    public final TextView visitorsAgreement;

    public FragmentResetPasswordSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull TextView divider, @NonNull TextView privacyPolicy, @NonNull AppCompatTextView title, @NonNull OnboardingToolbarBinding toolbar, @NonNull TextView visitorsAgreement) {
        this.rootView = rootView;
        this.description = description;
        this.privacyPolicy = privacyPolicy;
        this.toolbar = toolbar;
        this.visitorsAgreement = visitorsAgreement;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentResetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so inflate returns the new root; parent only supplies layout
        // parameters until addView runs below.
        View root = inflater.inflate(R.layout.fragment_reset_password_success, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, in which case parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResetPasswordSuccessBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so on failure the message names the first view
        // that was missing.
        int id = R.id.description;
        TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
        if (description != null) {
            id = R.id.divider;
            TextView divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider != null) {
                id = R.id.privacyPolicy;
                TextView privacyPolicy = ViewBindings.findChildViewById(rootView, R.id.privacyPolicy);
                if (privacyPolicy != null) {
                    // The title ID constant comes from a different R class than the other IDs
                    // here, and the lookup uses whatever value it holds.
                    id = com.comscore.R.id.title;
                    // The result is cast to AppCompatTextView on assignment, so a view of another
                    // class under this ID throws ClassCastException.
                    AppCompatTextView title = ViewBindings.findChildViewById(rootView, com.comscore.R.id.title);
                    if (title != null) {
                        id = R.id.toolbar;
                        // The toolbar is fetched as a plain View because it is wrapped by its own
                        // binding on the next step rather than stored directly.
                        View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                            // The nested toolbar binding is created before visitorsAgreement is
                            // looked up; if that nested bind throws, the last lookup never runs.
                            OnboardingToolbarBinding toolbarBinding = OnboardingToolbarBinding.bind(toolbar);
                            id = R.id.visitorsAgreement;
                            TextView visitorsAgreement = ViewBindings.findChildViewById(rootView, R.id.visitorsAgreement);
                            if (visitorsAgreement != null) {
                                // The root must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                return new FragmentResetPasswordSuccessBinding((LinearLayout) rootView, description, divider, privacyPolicy, title, toolbarBinding, visitorsAgreement);
                            }
                        }
                    }
                }
            }
        }
        // Example: if privacyPolicy is absent, id holds R.id.privacyPolicy here, and title,
        // toolbar and visitorsAgreement are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
