/*
 * Binds the channel player layout: a LinearLayout root holding a PlayerContainerView and a
 * metadata section that VideoContainerMetadataBinding wraps in turn. inflate builds the layout and
 * defers to bind. bind resolves the player first, then the metadata view, and throws naming the
 * first id it cannot find.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.ui.components.views.PlayerContainerView;

public final class ComponentChannelPlayerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;
    public final PlayerContainerView playerContainerView;
    public final VideoContainerMetadataBinding playerMetadata;

    public ComponentChannelPlayerBinding(LinearLayout rootView, PlayerContainerView playerContainerView, LinearLayout container, VideoContainerMetadataBinding playerMetadata) {
        this.rootView = rootView;
        this.playerContainerView = playerContainerView;
        this.container = container;
        this.playerMetadata = playerMetadata;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ComponentChannelPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; attaching happens below when requested,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.component_channel_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComponentChannelPlayerBinding bind(View rootView) {
        int id = R.id.playerContainerView;
        PlayerContainerView playerContainerView = ViewBindings.findChildViewById(rootView, id);
        if (playerContainerView != null) {
            // The root is cast to LinearLayout and passed as both rootView and container, so the
            // two fields refer to the same view.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.playerMetadataView;
            View playerMetadataView = ViewBindings.findChildViewById(rootView, id);
            if (playerMetadataView != null) {
                // The metadata subtree goes through VideoContainerMetadataBinding.bind, so
                // whatever that binding requires is checked against the subtree during this call.
                return new ComponentChannelPlayerBinding(container, playerContainerView, container, VideoContainerMetadataBinding.bind(playerMetadataView));
            }
        }
        // Reached only when a lookup returns null. id still holds that lookup's id, either
        // playerContainerView or playerMetadataView, and getResourceName turns it into a readable
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
