/*
 * Binds a layout made of an expand button and an expandable text view. The root is a plain View
 * and is never cast. inflate adds the layout's views into the given parent and then binds the
 * parent itself, so the parent becomes the binding's root.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

import java.util.Objects;

public final class ExpandableTextViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView expandButton;

    @NonNull
    public final TextView expandableText;

    public ExpandableTextViewBinding(@NonNull View rootView, @NonNull TextView expandButton,
            @NonNull TextView expandableText) {
        this.rootView = rootView;
        this.expandButton = expandButton;
        this.expandableText = expandableText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Both TextViews must be descendants of view. The button is checked first, so when both are
     * missing the message names expand_button.
     */
    @NonNull
    public static ExpandableTextViewBinding bind(@NonNull View view) {
        int id;
        TextView expandButton = ViewBindings.findChildViewById(view, R.id.expand_button);
        if (expandButton != null) {
            TextView expandableText = ViewBindings.findChildViewById(view, R.id.expandable_tv);
            if (expandableText != null) {
                return new ExpandableTextViewBinding(view, expandButton, expandableText);
            }
            id = R.id.expandable_tv;
        } else {
            id = R.id.expand_button;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The layout is inflated straight into parent, and parent itself is then bound. The
     * parent is required, and its earlier children are also searched by ID.
     */
    @NonNull
    public static ExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here with a NullPointerException whose message is "parent", before
        // any inflation happens. The @NonNull annotation alone does not stop a null.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, the two-argument LayoutInflater.inflate attaches the inflated
        // views to parent. Its return value is not needed because parent is bound next.
        inflater.inflate(R.layout.expandable_text_view, parent);
        return bind(parent);
    }
}
