/*
 * Binds the create-account screen, whose LinearLayout root holds a consent list, email and
 * password inputs each with a label and a wrapping layout, a price-plan label, terms text, a
 * title, a toolbar and a continue button. bind takes an already inflated root and checks in a
 * fixed order that all twelve children exist. Only then does it build the binding, which exposes
 * the root and eight of the children as fields. getRoot returns that same root.
 */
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

public final class CreateAccountBinding implements ViewBinding {
    /**
     * All fields are final and assigned once in the constructor, so a binding keeps pointing at
     * the views it was created with.
     */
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
     * Parameters follow the lookup order in bind, and the call there passes them positionally, so
     * reordering one side means reordering the other.
     */
    public CreateAccountBinding(LinearLayout rootView, RecyclerView consentOptionsRecyclerview, AppCompatButton createAccountContinue, TextInputEditText createAccountEmail, TextView createAccountEmailLabel, TextInputLayout createAccountEmailLayout, TextInputEditText createAccountPassword, TextView createAccountPasswordLabel, TextInputLayout createAccountPasswordLayout, AppCompatTextView createAccountPricePlanLabel, AppCompatTextView createAccountTerms, AppCompatTextView createAccountTitle, Toolbar createAccountToolbar) {
        this.rootView = rootView;
        this.consentOptionsRecyclerview = consentOptionsRecyclerview;
        this.createAccountContinue = createAccountContinue;
        this.createAccountEmail = createAccountEmail;
        this.createAccountEmailLayout = createAccountEmailLayout;
        this.createAccountPassword = createAccountPassword;
        this.createAccountPasswordLayout = createAccountPasswordLayout;
        this.createAccountPricePlanLabel = createAccountPricePlanLabel;
        this.createAccountTerms = createAccountTerms;
    }

    public static CreateAccountBinding bind(View view) {
        // id always holds the ID of the lookup in progress, so on failure the exception names the
        // view that was not found.
        int id = R.id.consentOptionsRecyclerview;
        // The chain starts with the consent list. A null here skips all eleven later lookups, and
        // the throw below reports this ID.
        RecyclerView consentOptionsRecyclerview = ViewBindings.findChildViewById(view, id);
        if (consentOptionsRecyclerview != null) {
            id = R.id.createAccountContinue;
            // findChildViewById is generic, so the assignment casts the result. A view with this
            // ID but of another class throws ClassCastException instead of reaching the null
            // check.
            AppCompatButton createAccountContinue = ViewBindings.findChildViewById(view, id);
            if (createAccountContinue != null) {
                id = R.id.createAccountEmail;
                TextInputEditText createAccountEmail = ViewBindings.findChildViewById(view, id);
                if (createAccountEmail != null) {
                    id = R.id.createAccountEmailLabel;
                    // The email label is required even though no field keeps it. If it is absent,
                    // bind fails with its ID just as for any other view.
                    TextView createAccountEmailLabel = ViewBindings.findChildViewById(view, id);
                    if (createAccountEmailLabel != null) {
                        id = R.id.createAccountEmailLayout;
                        TextInputLayout createAccountEmailLayout = ViewBindings.findChildViewById(view, id);
                        if (createAccountEmailLayout != null) {
                            id = R.id.createAccountPassword;
                            TextInputEditText createAccountPassword = ViewBindings.findChildViewById(view, id);
                            if (createAccountPassword != null) {
                                id = R.id.createAccountPasswordLabel;
                                TextView createAccountPasswordLabel = ViewBindings.findChildViewById(view, id);
                                if (createAccountPasswordLabel != null) {
                                    id = R.id.createAccountPasswordLayout;
                                    TextInputLayout createAccountPasswordLayout = ViewBindings.findChildViewById(view, id);
                                    if (createAccountPasswordLayout != null) {
                                        id = R.id.createAccountPricePlanLabel;
                                        AppCompatTextView createAccountPricePlanLabel = ViewBindings.findChildViewById(view, id);
                                        if (createAccountPricePlanLabel != null) {
                                            id = R.id.createAccountTerms;
                                            AppCompatTextView createAccountTerms = ViewBindings.findChildViewById(view, id);
                                            if (createAccountTerms != null) {
                                                id = R.id.createAccountTitle;
                                                AppCompatTextView createAccountTitle = ViewBindings.findChildViewById(view, id);
                                                if (createAccountTitle != null) {
                                                    id = R.id.createAccountToolbar;
                                                    // The toolbar is the twelfth and last lookup, so the
                                                    // return below runs only when every view was found.
                                                    Toolbar createAccountToolbar = ViewBindings.findChildViewById(view, id);
                                                    if (createAccountToolbar != null) {
                                                        // The cast requires the root to be a LinearLayout,
                                                        // the same type getRoot declares.
                                                        return new CreateAccountBinding((LinearLayout) view, consentOptionsRecyclerview, createAccountContinue, createAccountEmail, createAccountEmailLabel, createAccountEmailLayout, createAccountPassword, createAccountPasswordLabel, createAccountPasswordLayout, createAccountPricePlanLabel, createAccountTerms, createAccountTitle, createAccountToolbar);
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
        // getResourceName turns the numeric ID of the failed lookup into its resource name, so the
        // message names a layout ID rather than a number.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(id)}));
    }

    /**
     * getRoot narrows the return type to LinearLayout, so callers can use layout-specific methods
     * without casting.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
