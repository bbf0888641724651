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
 * Binds the change email screen; some looked-up views are checked for presence but not kept as
 * fields.
 */
public final class ActivityChangeEmailBinding implements ViewBinding {
    public final Button cancelButton;
    public final TextView currentEmail;
    public final TextInputEditText editText;
    public final TextInputLayout emailLayout;
    public final TextView privacyNotice;
    public final LinearLayout rootView;
    public final Button saveChangesButton;
    public final Toolbar toolbar;
    public final TextView visitorAgreement;

    /**
     * The textView2, textView3 and textView5 arguments are accepted but not stored, so those views
     * are only reachable through the root.
     */
    public ActivityChangeEmailBinding(LinearLayout linearLayout, Button button, TextView textView, TextView textView2, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView3, TextView textView4, Button button2, TextView textView5, Toolbar toolbar2, TextView textView6) {
        this.rootView = linearLayout;
        this.cancelButton = button;
        this.currentEmail = textView;
        this.editText = textInputEditText;
        this.emailLayout = textInputLayout;
        this.privacyNotice = textView4;
        this.saveChangesButton = button2;
        this.toolbar = toolbar2;
        this.visitorAgreement = textView6;
    }

    public static ActivityChangeEmailBinding bind(View view) {
        View view2 = view;
        // Each step updates i before its lookup so the thrown message names the exact ID that came
        // back null.
        int i = R.id.change_email_cancel_button;
        Button button = (Button) ViewBindings.findChildViewById(view2, R.id.change_email_cancel_button);
        if (button != null) {
            i = R.id.change_email_current_email;
            TextView textView = (TextView) ViewBindings.findChildViewById(view2, R.id.change_email_current_email);
            if (textView != null) {
                i = R.id.change_email_desc_text;
                // This view is required even though no field keeps it; removing it from the layout
                // makes bind throw.
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view2, R.id.change_email_desc_text);
                if (textView2 != null) {
                    i = R.id.change_email_edittext;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view2, R.id.change_email_edittext);
                    if (textInputEditText != null) {
                        i = R.id.change_email_layout;
                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view2, R.id.change_email_layout);
                        if (textInputLayout != null) {
                            i = R.id.change_email_new_email;
                            // Also required but not kept as a field.
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view2, R.id.change_email_new_email);
                            if (textView3 != null) {
                                i = R.id.change_email_privacy_notice;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view2, R.id.change_email_privacy_notice);
                                if (textView4 != null) {
                                    i = R.id.change_email_save_changes_button;
                                    Button button2 = (Button) ViewBindings.findChildViewById(view2, R.id.change_email_save_changes_button);
                                    if (button2 != null) {
                                        i = R.id.change_email_text;
                                        // Also required but not kept as a field.
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view2, R.id.change_email_text);
                                        if (textView5 != null) {
                                            i = R.id.change_email_toolbar;
                                            Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(view2, R.id.change_email_toolbar);
                                            if (toolbar2 != null) {
                                                i = R.id.change_email_visitor_agreement;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view2, R.id.change_email_visitor_agreement);
                                                if (textView6 != null) {
                                                    // The lookup order must match the constructor's
                                                    // parameter order, because both are positional.
                                                    return new ActivityChangeEmailBinding((LinearLayout) view2, button, textView, textView2, textInputEditText, textInputLayout, textView3, textView4, button2, textView5, toolbar2, textView6);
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
        // Only reached after some lookup returned null; i then holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityChangeEmailBinding inflate(LayoutInflater inflater) {
        // Passing a null parent is valid only because attachToParent is false, so addView is never
        // called on it.
        return inflate(inflater, null, false);
    }

    public static ActivityChangeEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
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
