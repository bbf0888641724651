/*
 * Binds a layout whose ConstraintLayout root holds one MaterialButton. inflate creates the view
 * tree and calls bind, which finds the button by ID and wraps the root and the button in a binding
 * whose getRoot returns that root.
 */
package com.veltavo.plus.sportsschedule.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.sportsschedule.mobile.LayoutIds;
import com.veltavo.plus.sportsschedule.mobile.ViewIds;
import com.google.android.material.button.MaterialButton;

public final class ButtonLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton button;

    public ButtonLayoutBinding(ConstraintLayout rootView, MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    public static ButtonLayoutBinding bind(View rootView) {
        MaterialButton button = ViewBindings.findChildViewById(rootView, ViewIds.button_layout_button);
        // A missing button throws with its resource name instead of producing a binding with a
        // null button.
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(ViewIds.button_layout_button);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ButtonLayoutBinding((ConstraintLayout) rootView, button);
    }

    public static ButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets inflation use the parent's layout params while attachment
        // stays the caller's choice.
        View v = inflater.inflate(LayoutIds.button_layout, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
