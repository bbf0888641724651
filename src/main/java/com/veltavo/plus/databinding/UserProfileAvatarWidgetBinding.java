/*
 * Gives callers a direct reference to the single ImageView of an avatar layout rooted at a
 * ConstraintLayout; inflate builds the tree and bind requires that image before creating the
 * binding.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class UserProfileAvatarWidgetBinding implements ViewBinding {
    public final ImageView avatarImage;
    public final ConstraintLayout rootView;

    public UserProfileAvatarWidgetBinding(ConstraintLayout rootView, ImageView avatarImage) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static UserProfileAvatarWidgetBinding bind(View rootView) {
        // With one required view there is no id variable; the error below names R.id.avatarImage
        // directly.
        ImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatarImage);
        if (avatarImage != null) {
            return new UserProfileAvatarWidgetBinding((ConstraintLayout) rootView, avatarImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.avatarImage)));
    }

    /**
     * Inflates detached so the result is the layout root that bind expects; addView is called only
     * when attachToParent is true, which needs a non-null parent.
     */
    public static UserProfileAvatarWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_profile_avatar_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
