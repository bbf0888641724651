/*
 * Binds the settings screen: a LinearLayout root with a toolbar and a RecyclerView of links. Both
 * inflate overloads build activity_settings and pass its root to bind. bind requires both children
 * and throws a NullPointerException naming the missing ID.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * settingsLinks is bound to the settingsLinksRecyclerView ID, so searching the layout by the
     * field name will not find it.
     */
    @NonNull
    public final RecyclerView settingsLinks;

    @NonNull
    public final Toolbar settingsModalToolbar;

    public SettingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView settingsLinks,
            @NonNull Toolbar settingsModalToolbar) {
        this.rootView = rootView;
        this.settingsLinks = settingsLinks;
        this.settingsModalToolbar = settingsModalToolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View view) {
        int id;
        // The RecyclerView is checked before the toolbar. When both are missing, the message names
        // settingsLinksRecyclerView.
        RecyclerView settingsLinks = ViewBindings.findChildViewById(view, R.id.settingsLinksRecyclerView);
        if (settingsLinks != null) {
            Toolbar settingsModalToolbar = ViewBindings.findChildViewById(view, R.id.settingsModalToolbar);
            if (settingsModalToolbar != null) {
                // This cast throws ClassCastException if the root is not a LinearLayout, even
                // after both children were found.
                return new SettingsBinding((LinearLayout) view, settingsLinks, settingsModalToolbar);
            }
            id = R.id.settingsModalToolbar;
        } else {
            id = R.id.settingsLinksRecyclerView;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is returned detached, and its layout attributes are not
        // turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * A null parent with attachToParent true throws at addView.
     */
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
