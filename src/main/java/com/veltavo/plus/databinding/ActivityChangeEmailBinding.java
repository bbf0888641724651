/*
 * Wraps the change-email screen's inflated layout and gives typed access to its views. Either
 * inflate builds the layout from R.layout.activity_change_email and passes its root to bind, or a
 * caller passes an existing root to bind. bind finds each required child by ID, fails on the first
 * one that is missing, and hands the views to the constructor. Only the views callers need are
 * kept as public final fields, and the root is returned by getRoot.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds direct references to views in one inflated tree, so callers skip repeated findViewById
 * calls; no field is ever reassigned after construction.
 */
public final class ActivityChangeEmailBinding implements ViewBinding {
    public final Button cancelButton;
    public final TextView currentEmail;
    public final TextInputEditText editText;
    public final TextInputLayout emailLayout;
    public final TextView privacyNotice;
    /**
     * Root of the inflated layout and the value getRoot returns; bind casts the view it is given
     * to LinearLayout, so a root of another type throws ClassCastException there.
     */
    public final LinearLayout rootView;
    public final Button saveChangesButton;
    public final Toolbar toolbar;
    public final TextView visitorAgreement;

    /**
     * The changeEmailDescText, changeEmailNewEmail and changeEmailText arguments are accepted but
     * not stored, so those views are only reachable through the root.
     */
    public ActivityChangeEmailBinding(LinearLayout rootView, Button cancelButton, TextView currentEmail, TextView changeEmailDescText, TextInputEditText editText, TextInputLayout emailLayout, TextView changeEmailNewEmail, TextView privacyNotice, Button saveChangesButton, TextView changeEmailText, Toolbar toolbar, TextView visitorAgreement) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.currentEmail = currentEmail;
        this.editText = editText;
        this.emailLayout = emailLayout;
        this.privacyNotice = privacyNotice;
        this.saveChangesButton = saveChangesButton;
        this.toolbar = toolbar;
        this.visitorAgreement = visitorAgreement;
    }

    /**
     * Runs eleven lookups in a fixed nested order, and each one is required. A view counts only if
     * it is a descendant of view with that ID. The first null skips every later lookup and goes
     * straight to the throw.
     */
    public static ActivityChangeEmailBinding bind(View view) {
        // Each step updates id before its lookup so the thrown message names the exact ID that came
        // back null.
        int id = R.id.change_email_cancel_button;
        Button cancelButton = ViewBindings.findChildViewById(view, R.id.change_email_cancel_button);
        if (cancelButton != null) {
            id = R.id.change_email_current_email;
            TextView currentEmail = ViewBindings.findChildViewById(view, R.id.change_email_current_email);
            if (currentEmail != null) {
                id = R.id.change_email_desc_text;
                TextView changeEmailDescText = ViewBindings.findChildViewById(view, R.id.change_email_desc_text);
                if (changeEmailDescText != null) {
                    id = R.id.change_email_edittext;
                    TextInputEditText editText = ViewBindings.findChildViewById(view, R.id.change_email_edittext);
                    if (editText != null) {
                        id = R.id.change_email_layout;
                        TextInputLayout emailLayout = ViewBindings.findChildViewById(view, R.id.change_email_layout);
                        if (emailLayout != null) {
                            id = R.id.change_email_new_email;
                            TextView changeEmailNewEmail = ViewBindings.findChildViewById(view, R.id.change_email_new_email);
                            if (changeEmailNewEmail != null) {
                                id = R.id.change_email_privacy_notice;
                                TextView privacyNotice = ViewBindings.findChildViewById(view, R.id.change_email_privacy_notice);
                                if (privacyNotice != null) {
                                    id = R.id.change_email_save_changes_button;
                                    Button saveChangesButton = ViewBindings.findChildViewById(view, R.id.change_email_save_changes_button);
                                    if (saveChangesButton != null) {
                                        id = R.id.change_email_text;
                                        TextView changeEmailText = ViewBindings.findChildViewById(view, R.id.change_email_text);
                                        if (changeEmailText != null) {
                                            id = R.id.change_email_toolbar;
                                            Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.change_email_toolbar);
                                            if (toolbar != null) {
                                                id = R.id.change_email_visitor_agreement;
                                                TextView visitorAgreement = ViewBindings.findChildViewById(view, R.id.change_email_visitor_agreement);
                                                if (visitorAgreement != null) {
                                                    // All eleven found views are passed in, but the
                                                    // constructor keeps eight of them. For example, if
                                                    // only the toolbar were absent, id would hold
                                                    // R.id.change_email_toolbar and the message would
                                                    // carry that ID's full resource name.
                                                    return new ActivityChangeEmailBinding((LinearLayout) view, cancelButton, currentEmail, changeEmailDescText, editText, emailLayout, changeEmailNewEmail, privacyNotice, saveChangesButton, changeEmailText, toolbar, visitorAgreement);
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
        // Only reached after some lookup returned null; id then holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Uses a null parent, so layout_ attributes on the layout's root are not applied against any
     * container.
     */
    public static ActivityChangeEmailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChangeEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false means inflate returns the layout's own root rather
        // than the parent, which is what bind needs; attaching is then done by hand. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_change_email, parent, false);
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
