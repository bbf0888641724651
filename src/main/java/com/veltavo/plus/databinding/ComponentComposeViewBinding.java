/*
 * Wraps a layout whose root is itself a ComposeView. inflate builds it and passes the root to
 * bind, which looks up no children and only checks and casts the root, so both fields always refer
 * to the same ComposeView object.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.mobile.apac.R;

import java.util.Objects;

public final class ComponentComposeViewBinding implements ViewBinding {
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ComposeView rootView;

    public ComponentComposeViewBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ComposeView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ComponentComposeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the inflated ComposeView, not parent, is returned and handed to
        // bind; addView does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.component_compose_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentComposeViewBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView, before the
        // cast is tried.
        Objects.requireNonNull(rootView, "rootView");
        // A root of any other view class throws ClassCastException.
        ComposeView composeView = (ComposeView) rootView;
        return new ComponentComposeViewBinding(composeView, composeView);
    }
}
