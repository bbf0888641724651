/*
 * Holds typed references to the tabbed component details layout. inflate creates the views and
 * passes the root to bind, which resolves three required text children in order and throws
 * NullPointerException naming the first absent one. The root is kept as a plain View and also
 * serves as container, so rootView and container are the same object in any holder that bind
 * returns.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class ComponentTabbedComponentDetailsBinding implements ViewBinding {
    @NonNull
    public final TextView categories;
    @NonNull
    public final View container;
    @NonNull
    public final TextView description;
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView title;

    public ComponentTabbedComponentDetailsBinding(@NonNull View rootView, @NonNull TextView categories, @NonNull TextView description, @NonNull View container, @NonNull TextView title) {
        this.rootView = rootView;
        this.categories = categories;
        this.description = description;
        this.container = container;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ComponentTabbedComponentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so this returns the inflated root, not parent; addView below attaches it
        // and requires parent to be non-null.
        View root = inflater.inflate(R.layout.component_tabbed_component_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentTabbedComponentDetailsBinding bind(@NonNull View rootView) {
        // id tracks the ID under lookup, so a failure reports the first missing child.
        int id = R.id.categories;
        TextView categories = ViewBindings.findChildViewById(rootView, R.id.categories);
        if (categories != null) {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
            if (description != null) {
                // The title ID constant is read from a different R class than the other lookups,
                // and the lookup uses whatever value that constant holds.
                id = com.comscore.R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, com.comscore.R.id.title);
                if (title != null) {
                    // rootView is passed twice, once as the root and once as container; no cast is
                    // needed because both fields are typed View.
                    return new ComponentTabbedComponentDetailsBinding(rootView, categories, description, rootView, title);
                }
            }
        }
        // id holds the ID of the lookup that returned null, and its resource name becomes part of
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
