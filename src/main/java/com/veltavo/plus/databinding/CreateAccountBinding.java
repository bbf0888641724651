package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds typed references to the views of the create-account layout, whose root is a LinearLayout.
 * Only nine of the thirteen views that bind looks up are kept as fields.
 */
public final class CreateAccountBinding implements ViewBinding {
    public final RecyclerView consentOptionsRecyclerview;
    public final AppCompatButton createAccountContinue;
    public final TextInputEditText createAccountEmail;
    public final TextInputLayout createAccountEmailLayout;
    public final TextInputEditText createAccountPassword;
    public final TextInputLayout createAccountPasswordLayout;
    public final AppCompatTextView createAccountPricePlanLabel;
    public final AppCompatTextView createAccountTerms;
    public final LinearLayout rootView;

    /**
     * The email label, password label, title and toolbar are accepted here but never stored, so
     * they can only be reached through getRoot(). The parameter order must match the order bind
     * passes them in.
     */
    public CreateAccountBinding(LinearLayout linearLayout, RecyclerView recyclerView, AppCompatButton appCompatButton, TextInputEditText textInputEditText, TextView textView, TextInputLayout textInputLayout, TextInputEditText textInputEditText2, TextView textView2, TextInputLayout textInputLayout2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, Toolbar toolbar) {
        this.rootView = linearLayout;
        this.consentOptionsRecyclerview = recyclerView;
        this.createAccountContinue = appCompatButton;
        this.createAccountEmail = textInputEditText;
        this.createAccountEmailLayout = textInputLayout;
        this.createAccountPassword = textInputEditText2;
        this.createAccountPasswordLayout = textInputLayout2;
        this.createAccountPricePlanLabel = appCompatTextView;
        this.createAccountTerms = appCompatTextView2;
    }

    /**
     * Looks up every required child by ID and gives up at the first one that is missing. The cast
     * of view to LinearLayout fails with ClassCastException if the root is any other type.
     */
    public static CreateAccountBinding bind(View view) {
        // i always holds the ID of the lookup in progress, so on failure the exception names the
        // view that was not found.
        int i = R.id.consentOptionsRecyclerview;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = R.id.createAccountContinue;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
            if (appCompatButton != null) {
                i = R.id.createAccountEmail;
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                if (textInputEditText != null) {
                    i = R.id.createAccountEmailLabel;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.createAccountEmailLayout;
                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                        if (textInputLayout != null) {
                            i = R.id.createAccountPassword;
                            TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                            if (textInputEditText2 != null) {
                                i = R.id.createAccountPasswordLabel;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    i = R.id.createAccountPasswordLayout;
                                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                                    if (textInputLayout2 != null) {
                                        i = R.id.createAccountPricePlanLabel;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatTextView != null) {
                                            i = R.id.createAccountTerms;
                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                            if (appCompatTextView2 != null) {
                                                // The title and toolbar are required here even
                                                // though no field keeps them. Removing either from
                                                // the layout makes bind throw.
                                                i = R.id.createAccountTitle;
                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                if (appCompatTextView3 != null) {
                                                    i = R.id.createAccountToolbar;
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                                    if (toolbar != null) {
                                                        return new CreateAccountBinding((LinearLayout) view, recyclerView, appCompatButton, textInputEditText, textView, textInputLayout, textInputEditText2, textView2, textInputLayout2, appCompatTextView, appCompatTextView2, appCompatTextView3, toolbar);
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
        // Reached only when a lookup returns null. getResourceName turns the int ID into its full
        // resource name for the message. This class has no inflate method, so callers must inflate
        // the layout themselves.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(i)}));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
