/*
 * Binds a layout whose root is itself the RecyclerView of links. No child lookups are made, and
 * both fields refer to the same view object. inflate builds component_links detached, attaches it
 * to parent when asked, and binds the root.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.mobile.apac.R;

import java.util.Objects;

public final class LinksBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView links;

    public LinksBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView links) {
        this.rootView = rootView;
        this.links = links;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LinksBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message "rootView". A non-null view
        // that is not a RecyclerView fails the cast with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        RecyclerView links = (RecyclerView) view;
        return new LinksBinding(links, links);
    }

    @NonNull
    public static LinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_links, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
