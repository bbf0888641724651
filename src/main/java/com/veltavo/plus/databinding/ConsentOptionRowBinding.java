/*
 * Wraps a consent row layout: a LinearLayout root with one checkbox and one text view. inflate
 * creates the tree from R.layout.consent_option_row, optionally adds it to a parent, and hands it
 * to bind. bind resolves both children or throws NullPointerException naming the absent ID. The
 * binding keeps the root for getRoot and exposes the two children as final fields.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class ConsentOptionRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CheckBox consentOptionCheckbox;
    public final TextView consentOptionTextview;

    public ConsentOptionRowBinding(LinearLayout rootView, CheckBox consentOptionCheckbox, TextView consentOptionTextview) {
        this.rootView = rootView;
        this.consentOptionCheckbox = consentOptionCheckbox;
        this.consentOptionTextview = consentOptionTextview;
    }

    /**
     * The checkbox is checked first and then the text. The variable id tracks the ID being looked
     * up, so the thrown message names the first view that is missing.
     */
    public static ConsentOptionRowBinding bind(View view) {
        int id = R.id.consentOptionCheckbox;
        CheckBox consentOptionCheckbox = ViewBindings.findChildViewById(view, R.id.consentOptionCheckbox);
        if (consentOptionCheckbox != null) {
            id = R.id.consentOptionTextview;
            TextView consentOptionTextview = ViewBindings.findChildViewById(view, R.id.consentOptionTextview);
            if (consentOptionTextview != null) {
                // The root is cast only after both children are found, so a root of another layout
                // type throws ClassCastException only when both children are present.
                return new ConsentOptionRowBinding((LinearLayout) view, consentOptionCheckbox, consentOptionTextview);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ConsentOptionRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the row's own root rather than
        // the parent. Adding the root to the parent by hand afterwards keeps bind working on the
        // row itself.
        View root = inflater.inflate(R.layout.consent_option_row, parent, false);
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
