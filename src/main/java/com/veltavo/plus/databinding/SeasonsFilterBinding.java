/*
 * Binds a layout that is a single TextView, so bind only null-checks and casts the root. inflate
 * loads component_card_seasons_filter detached, attaches it if asked and returns bind(root).
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.mobile.apac.R;

import java.util.Objects;

public final class SeasonsFilterBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView seasonsFilterText;

    public SeasonsFilterBinding(TextView rootView, TextView seasonsFilterText) {
        this.rootView = rootView;
        this.seasonsFilterText = seasonsFilterText;
    }

    public static SeasonsFilterBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        // A root that is not a TextView fails here with ClassCastException; a null one already
        // failed on the line above.
        TextView seasonsFilterText = (TextView) view;
        // The same TextView serves as both rootView and seasonsFilterText.
        return new SeasonsFilterBinding(seasonsFilterText, seasonsFilterText);
    }

    public static SeasonsFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_card_seasons_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
