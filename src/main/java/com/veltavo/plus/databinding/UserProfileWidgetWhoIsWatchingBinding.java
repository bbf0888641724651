/*
 * Binds a profile tile with a fallback text, an image and a name inside a ConstraintLayout root.
 * inflate produces the root and passes it to bind, which requires all three children and stores
 * them in final fields for callers.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;

public final class UserProfileWidgetWhoIsWatchingBinding implements ViewBinding {
    public final TextView profileFallbackText;
    public final AppCompatImageWithAlphaView profileImage;
    public final TextView profileName;
    public final ConstraintLayout rootView;

    public UserProfileWidgetWhoIsWatchingBinding(ConstraintLayout rootView, TextView profileFallbackText, AppCompatImageWithAlphaView profileImage, TextView profileName) {
        this.rootView = rootView;
        this.profileFallbackText = profileFallbackText;
        this.profileImage = profileImage;
        this.profileName = profileName;
    }

    /**
     * Looks up the three children in order: fallback text, image, then name. A null at any step
     * stops the remaining lookups.
     */
    public static UserProfileWidgetWhoIsWatchingBinding bind(View view) {
        // The variable id always names the ID being looked up, so the exception below reports the
        // first view that was missing.
        int id = R.id.profileFallbackText;
        TextView profileFallbackText = ViewBindings.findChildViewById(view, R.id.profileFallbackText);
        if (profileFallbackText != null) {
            id = R.id.profileImage;
            AppCompatImageWithAlphaView profileImage = ViewBindings.findChildViewById(view, R.id.profileImage);
            if (profileImage != null) {
                id = R.id.profileName;
                TextView profileName = ViewBindings.findChildViewById(view, R.id.profileName);
                if (profileName != null) {
                    // At this point all three views are non-null; the root is cast to
                    // ConstraintLayout, which throws ClassCastException for any other root type.
                    return new UserProfileWidgetWhoIsWatchingBinding((ConstraintLayout) view, profileFallbackText, profileImage, profileName);
                }
            }
        }
        // For example, a layout lacking only profileImage gets here with id equal to
        // R.id.profileImage, after the profileName lookup was skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static UserProfileWidgetWhoIsWatchingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the tile's root and not the parent; the tile is
        // added to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.user_profile_widget_who_is_watching, parent, false);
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
