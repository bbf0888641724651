/*
 * Wraps an already inflated DplusPlayerErrorView and checks that it contains eight child views.
 * bind looks up those IDs in a fixed order and builds the binding only when every one is found.
 * Otherwise it throws, naming the first ID that was missing. The binding keeps the root plus the
 * retry and title text views. The back button, cast button, code, icon, message and support views
 * must be present for bind to succeed, but they are not kept.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.ui.components.views.DplusPlayerErrorView;

public final class DplusPlayerErrorViewBinding implements ViewBinding {
    @NonNull
    public final DplusPlayerErrorView rootView;

    @NonNull
    public final TextView errorRetry;

    @NonNull
    public final TextView errorTitle;

    /**
     * Only rootView and two of the eight child views are assigned. The other six arguments let
     * bind pass every looked-up view, but nothing holds them after the call returns.
     */
    public DplusPlayerErrorViewBinding(@NonNull DplusPlayerErrorView rootView,
            @NonNull ImageView errorBackButton, @NonNull Button errorCast,
            @NonNull TextView errorCode, @NonNull ImageView errorIcon,
            @NonNull TextView errorMessage, @NonNull TextView errorRetry,
            @NonNull TextView errorSupport, @NonNull TextView errorTitle) {
        this.rootView = rootView;
        this.errorRetry = errorRetry;
        this.errorTitle = errorTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public DplusPlayerErrorView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DplusPlayerErrorViewBinding bind(@NonNull View view) {
        int id;
        ImageView errorBackButton = ViewBindings.findChildViewById(view, R.id.error_back_button);
        if (errorBackButton != null) {
            Button errorCast = ViewBindings.findChildViewById(view, R.id.error_cast);
            if (errorCast != null) {
                TextView errorCode = ViewBindings.findChildViewById(view, R.id.error_code);
                if (errorCode != null) {
                    ImageView errorIcon = ViewBindings.findChildViewById(view, R.id.error_icon);
                    if (errorIcon != null) {
                        TextView errorMessage = ViewBindings.findChildViewById(view, R.id.error_message);
                        if (errorMessage != null) {
                            TextView errorRetry = ViewBindings.findChildViewById(view, R.id.error_retry);
                            if (errorRetry != null) {
                                TextView errorSupport = ViewBindings.findChildViewById(view, R.id.error_support);
                                if (errorSupport != null) {
                                    TextView errorTitle = ViewBindings.findChildViewById(view, R.id.error_title);
                                    if (errorTitle != null) {
                                        return new DplusPlayerErrorViewBinding((DplusPlayerErrorView) view, errorBackButton, errorCast, errorCode, errorIcon, errorMessage, errorRetry, errorSupport, errorTitle);
                                    }
                                    // This is reached when every lookup but the last succeeded.
                                    // For example, if only error_title is absent, id becomes
                                    // R.id.error_title and the message ends with that ID's
                                    // package-qualified resource name.
                                    id = R.id.error_title;
                                } else {
                                    id = R.id.error_support;
                                }
                            } else {
                                id = R.id.error_retry;
                            }
                        } else {
                            id = R.id.error_message;
                        }
                    } else {
                        id = R.id.error_icon;
                    }
                } else {
                    id = R.id.error_code;
                }
            } else {
                id = R.id.error_cast;
            }
        } else {
            id = R.id.error_back_button;
        }
        // This is reached only after a required lookup returned null, with id set in that branch.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
