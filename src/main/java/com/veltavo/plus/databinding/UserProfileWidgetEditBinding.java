/*
 * Binds a profile editing widget whose ConstraintLayout root holds a fallback text, a profile
 * image, an overlay image and a name text. inflate creates it from
 * R.layout.user_profile_widget_edit, optionally adds it to a parent, and passes the root to bind.
 * bind resolves the four children in field order and either builds the binding or throws
 * NullPointerException. Callers reach the children through the public final fields and the root
 * through getRoot.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;

public final class UserProfileWidgetEditBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Looked up first, so a layout missing both this view and profileName reports this ID.
     */
    public final TextView profileFallbackText;
    /**
     * Typed AppCompatImageWithAlphaView; the plain ImageView overlay below is a separate view with
     * its own ID.
     */
    public final AppCompatImageWithAlphaView profileImage;
    public final ImageView profileImageOverlay;
    public final TextView profileName;

    public UserProfileWidgetEditBinding(ConstraintLayout rootView, TextView profileFallbackText, AppCompatImageWithAlphaView profileImage, ImageView profileImageOverlay, TextView profileName) {
        this.rootView = rootView;
        this.profileFallbackText = profileFallbackText;
        this.profileImage = profileImage;
        this.profileImageOverlay = profileImageOverlay;
        this.profileName = profileName;
    }

    /**
     * Each step records the next ID in id before looking it up. That way the exception raised when
     * a lookup returns null names exactly the view that was absent. A view whose type does not
     * match its cast throws ClassCastException instead.
     */
    public static UserProfileWidgetEditBinding bind(View view) {
        int id = R.id.profileFallbackText;
        TextView profileFallbackText = ViewBindings.findChildViewById(view, R.id.profileFallbackText);
        if (profileFallbackText != null) {
            id = R.id.profileImage;
            AppCompatImageWithAlphaView profileImage = ViewBindings.findChildViewById(view, R.id.profileImage);
            if (profileImage != null) {
                id = R.id.profileImageOverlay;
                ImageView profileImageOverlay = ViewBindings.findChildViewById(view, R.id.profileImageOverlay);
                if (profileImageOverlay != null) {
                    id = R.id.profileName;
                    TextView profileName = ViewBindings.findChildViewById(view, R.id.profileName);
                    if (profileName != null) {
                        // Reached only when all four children are found. The root cast to
                        // ConstraintLayout happens here, after the lookups, so a wrong root type
                        // is reported only for an otherwise complete layout.
                        return new UserProfileWidgetEditBinding((ConstraintLayout) view, profileFallbackText, profileImage, profileImageOverlay, profileName);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static UserProfileWidgetEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the widget root as the inflate result, which is what bind
        // needs; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.user_profile_widget_edit, parent, false);
        // A true flag requires a non-null parent; the root is appended as the parent's last child
        // before bind runs.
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
