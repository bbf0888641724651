/*
 * Binds the paywall screen: a ConstraintLayout holding a background image, several buttons,
 * description and title text, and a loading frame. Both inflate overloads build activity_paywall
 * and send the root through bind. bind requires all nine child IDs and throws a
 * NullPointerException naming the first one absent. Only the root and five child views are kept.
 * The debug and skip buttons and the two text views must exist for binding to succeed but are not
 * stored.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class PaywallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView background;

    /**
     * choosePlan is bound to the choose_your_plan ID, so the field name and the resource name
     * differ.
     */
    @NonNull
    public final Button choosePlan;

    @NonNull
    public final FrameLayout loading;

    @NonNull
    public final Button logout;

    @NonNull
    public final Button manageAccount;

    /**
     * debug, description, skip and title are accepted but never assigned to a field.
     */
    public PaywallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
            @NonNull Button choosePlan, @NonNull Button debug,
            @NonNull AppCompatTextView description, @NonNull FrameLayout loading,
            @NonNull Button logout, @NonNull Button manageAccount, @NonNull Button skip,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.background = background;
        this.choosePlan = choosePlan;
        this.loading = loading;
        this.logout = logout;
        this.manageAccount = manageAccount;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PaywallBinding bind(@NonNull View view) {
        // Lookups run in this order: background, choose_your_plan, debug, description, loading,
        // logout, manage_account, skip, title. The first null decides the message. For example,
        // with debug and skip both missing, the message names debug, because no later lookup is
        // made.
        int id;
        ImageView background = ViewBindings.findChildViewById(view, R.id.background);
        if (background != null) {
            Button choosePlan = ViewBindings.findChildViewById(view, R.id.choose_your_plan);
            if (choosePlan != null) {
                Button debug = ViewBindings.findChildViewById(view, R.id.debug);
                if (debug != null) {
                    AppCompatTextView description = ViewBindings.findChildViewById(view, R.id.description);
                    if (description != null) {
                        FrameLayout loading = ViewBindings.findChildViewById(view, R.id.loading);
                        if (loading != null) {
                            Button logout = ViewBindings.findChildViewById(view, R.id.logout);
                            if (logout != null) {
                                Button manageAccount = ViewBindings.findChildViewById(view, R.id.manage_account);
                                if (manageAccount != null) {
                                    Button skip = ViewBindings.findChildViewById(view, R.id.skip);
                                    if (skip != null) {
                                        AppCompatTextView title = ViewBindings.findChildViewById(view, com.comscore.R.id.title);
                                        if (title != null) {
                                            // This cast throws ClassCastException if the root is
                                            // not a ConstraintLayout, even after all nine children
                                            // were found.
                                            return new PaywallBinding((ConstraintLayout) view, background, choosePlan, debug, description, loading, logout, manageAccount, skip, title);
                                        }
                                        id = com.comscore.R.id.title;
                                    } else {
                                        id = R.id.skip;
                                    }
                                } else {
                                    id = R.id.manage_account;
                                }
                            } else {
                                id = R.id.logout;
                            }
                        } else {
                            id = R.id.loading;
                        }
                    } else {
                        id = R.id.description;
                    }
                } else {
                    id = R.id.debug;
                }
            } else {
                id = R.id.choose_your_plan;
            }
        } else {
            id = R.id.background;
        }
        // id holds the ID of the first missing view, because every failing branch assigns it before
        // falling through.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static PaywallBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is returned detached, and its layout attributes
        // get no LayoutParams because no parent exists to generate them.
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, a null parent throws a NullPointerException at addView.
     */
    @NonNull
    public static PaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is non-null, the inflater still uses it to build the root's layout
        // parameters, even though attachToRoot is false.
        View root = inflater.inflate(R.layout.activity_paywall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
