/*
 * Binds a user profile widget whose ConstraintLayout root must contain a fallback text, an image,
 * an image overlay view and a name text. bind checks these four in a fixed order and throws a
 * NullPointerException that names the first one absent. inflate builds the layout detached,
 * attaches it on request and hands it to bind. The four views and the root are final fields, each
 * set once in the constructor.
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

public final class UserProfileWidgetBinding implements ViewBinding {
    public final TextView profileFallbackText;
    public final AppCompatImageWithAlphaView profileImage;
    public final View profileImageOverlay;
    public final TextView profileName;
    public final ConstraintLayout rootView;

    /**
     * The constructor stores its arguments without null checks, so callers other than bind must
     * supply present views themselves.
     */
    public UserProfileWidgetBinding(ConstraintLayout rootView, TextView profileFallbackText, AppCompatImageWithAlphaView profileImage, View profileImageOverlay, TextView profileName) {
        this.rootView = rootView;
        this.profileFallbackText = profileFallbackText;
        this.profileImage = profileImage;
        this.profileImageOverlay = profileImageOverlay;
        this.profileName = profileName;
    }

    /**
     * Lookups run in field order, and id is advanced before each one. For example, if only
     * profileName is missing, the message names profileName.
     */
    public static UserProfileWidgetBinding bind(View view) {
        // id starts at the fallback text's ID because that lookup runs first. If the view has none
        // of the four, the message names profileFallbackText.
        int id = R.id.profileFallbackText;
        TextView profileFallbackText = ViewBindings.findChildViewById(view, R.id.profileFallbackText);
        if (profileFallbackText != null) {
            id = R.id.profileImage;
            AppCompatImageWithAlphaView profileImage = ViewBindings.findChildViewById(view, R.id.profileImage);
            if (profileImage != null) {
                id = R.id.profileImageOverlay;
                View profileImageOverlay = ViewBindings.findChildViewById(view, R.id.profileImageOverlay);
                if (profileImageOverlay != null) {
                    id = R.id.profileName;
                    TextView profileName = ViewBindings.findChildViewById(view, R.id.profileName);
                    if (profileName != null) {
                        // This is reached only when all four lookups returned non-null. The cast
                        // to ConstraintLayout throws ClassCastException for a root of any other
                        // type.
                        return new UserProfileWidgetBinding((ConstraintLayout) view, profileFallbackText, profileImage, profileImageOverlay, profileName);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The layout is inflated without attaching. Passing attachToParent true with a null parent
     * throws NullPointerException when addView is called.
     */
    public static UserProfileWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can derive layout parameters for the root.
        // Attaching happens below.
        View root = inflater.inflate(R.layout.user_profile_widget, parent, false);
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
