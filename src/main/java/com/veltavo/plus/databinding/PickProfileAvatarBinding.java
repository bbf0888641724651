/*
 * Binds a screen whose root is a LinearLayout after confirming it holds a RecyclerView, a Toolbar
 * and a title TextView, searched in that order. bind returns a binding only when all three are
 * found and otherwise throws NullPointerException naming the first missing ID. inflate loads
 * fragment_pick_profile_avatar detached, attaches it when asked and then binds it.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class PickProfileAvatarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView avatarsRecyclerView;

    public PickProfileAvatarBinding(LinearLayout rootView, RecyclerView avatarsRecyclerView,
            Toolbar profilesToolbar, TextView toolbarTitle) {
        this.rootView = rootView;
        this.avatarsRecyclerView = avatarsRecyclerView;
    }

    public static PickProfileAvatarBinding bind(View view) {
        int id = R.id.avatarsRecyclerView;
        RecyclerView avatarsRecyclerView = ViewBindings.findChildViewById(view, R.id.avatarsRecyclerView);
        if (avatarsRecyclerView != null) {
            id = R.id.profilesToolbar;
            Toolbar profilesToolbar = ViewBindings.findChildViewById(view, R.id.profilesToolbar);
            if (profilesToolbar != null) {
                // toolbar_title is the one snake_case ID here; its resource name, not the local
                // variable name, is what appears in the error message.
                id = R.id.toolbar_title;
                TextView toolbarTitle = ViewBindings.findChildViewById(view, R.id.toolbar_title);
                if (toolbarTitle != null) {
                    // The LinearLayout cast follows the three successful lookups, so a root of
                    // another type raises ClassCastException only then.
                    return new PickProfileAvatarBinding((LinearLayout) view, avatarsRecyclerView, profilesToolbar, toolbarTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PickProfileAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null if attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_pick_profile_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
