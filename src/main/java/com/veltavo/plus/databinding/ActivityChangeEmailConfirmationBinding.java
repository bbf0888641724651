/*
 * Binds the change-email confirmation layout, checking for an OK button, a description and a title
 * before building the object. bind expects a LinearLayout root and fails with the ID of the first
 * missing child, and inflate feeds it a freshly inflated, unattached root.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class ActivityChangeEmailConfirmationBinding implements ViewBinding {
    public final AppCompatButton checkInboxOkButton;
    public final TextView description;
    public final LinearLayout rootView;

    /**
     * The title argument is checked for presence in bind but not stored in any field.
     */
    public ActivityChangeEmailConfirmationBinding(LinearLayout rootView, AppCompatButton checkInboxOkButton, TextView description, AppCompatTextView title) {
        this.rootView = rootView;
        this.checkInboxOkButton = checkInboxOkButton;
        this.description = description;
    }

    public static ActivityChangeEmailConfirmationBinding bind(View view) {
        int id = R.id.check_inbox_ok_button;
        AppCompatButton checkInboxOkButton = ViewBindings.findChildViewById(view, R.id.check_inbox_ok_button);
        if (checkInboxOkButton != null) {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(view, R.id.description);
            if (description != null) {
                // The title ID is taken from the com.comscore R class, not the app's R. Both the
                // lookup and any failure message use that integer.
                id = com.comscore.R.id.title;
                AppCompatTextView title = ViewBindings.findChildViewById(view, com.comscore.R.id.title);
                if (title != null) {
                    // The cast requires the bound root to be a LinearLayout; all three children
                    // have already been confirmed non-null at this point.
                    return new ActivityChangeEmailConfirmationBinding((LinearLayout) view, checkInboxOkButton, description, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityChangeEmailConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChangeEmailConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root for bind; attaching happens
        // afterwards only when asked.
        View root = inflater.inflate(R.layout.activity_change_email_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
