/*
 * Binds a container layout that holds one required PlayerContainerView inside a ConstraintLayout
 * root. inflate creates the layout and calls bind, which finds the player view or throws with its
 * resource name, and the binding then exposes both the player view and the root.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.ui.components.views.PlayerContainerView;

public final class VideoContainerBinding implements ViewBinding {
    public final PlayerContainerView playerContainerView;
    public final ConstraintLayout rootView;

    public VideoContainerBinding(ConstraintLayout rootView, PlayerContainerView playerContainerView) {
        this.rootView = rootView;
        this.playerContainerView = playerContainerView;
    }

    public static VideoContainerBinding bind(View view) {
        // The lookup searches beneath view, and the assignment also requires the found view to be
        // a PlayerContainerView.
        PlayerContainerView playerContainerView = ViewBindings.findChildViewById(view, R.id.playerContainerView);
        if (playerContainerView != null) {
            return new VideoContainerBinding((ConstraintLayout) view, playerContainerView);
        }
        // There is only one lookup, so the constant ID is passed straight to getResourceName to
        // build the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.playerContainerView)));
    }

    public static VideoContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached lets inflate return the container's own root, which bind expects;
        // addView runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.video_container, parent, false);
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
