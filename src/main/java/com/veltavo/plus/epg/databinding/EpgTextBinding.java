/*
 * Wraps a layout whose root is itself a TextView, so root and textView refer to the same view.
 * bind needs no child lookups: it rejects null and casts the view.
 */
package com.veltavo.plus.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.veltavo.plus.epg.EpgLayouts;

import java.util.Objects;

public final class EpgTextBinding implements ViewBinding {
    public final TextView root;
    public final TextView textView;

    public EpgTextBinding(TextView root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    public static EpgTextBinding bind(View view) {
        // A null view fails here with the message "rootView". A view that is not a TextView fails
        // at the cast below with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        return new EpgTextBinding(textView, textView);
    }

    public static EpgTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(EpgLayouts.epgText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public TextView getRoot() {
        return this.root;
    }
}
