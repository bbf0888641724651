/*
 * Binds one row layout, a ConstraintLayout holding an ImageView named languageSelected and an
 * AppCompatTextView title, to typed fields. bind checks languageSelected first and languageTitle
 * second, and returns a binding only when both exist. inflate loads row_change_language detached,
 * attaches it if asked, then calls bind.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class LanguageRowBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView languageSelected;
    public final AppCompatTextView languageTitle;

    public LanguageRowBinding(ConstraintLayout rootView, ImageView languageSelected,
            AppCompatTextView languageTitle) {
        this.rootView = rootView;
        this.languageSelected = languageSelected;
        this.languageTitle = languageTitle;
    }

    public static LanguageRowBinding bind(View view) {
        int id = R.id.languageSelected;
        ImageView languageSelected = ViewBindings.findChildViewById(view, R.id.languageSelected);
        // If both children are missing, the message names languageSelected, since the title lookup
        // never runs.
        if (languageSelected != null) {
            id = R.id.languageTitle;
            // The result is cast to the declared type here, so a child with this ID that is not an
            // AppCompatTextView fails with ClassCastException, not with the missing-view message.
            AppCompatTextView languageTitle = ViewBindings.findChildViewById(view, R.id.languageTitle);
            if (languageTitle != null) {
                return new LanguageRowBinding((ConstraintLayout) view, languageSelected, languageTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LanguageRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_change_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
