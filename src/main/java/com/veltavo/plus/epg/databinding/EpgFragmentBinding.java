/*
 * Holds typed references into a layout whose root view must be a ConstraintLayout. bind looks up
 * seven required children under the given view in a fixed order and throws a NullPointerException
 * naming the first missing ID. Once all are found, it returns a binding rooted at that same view.
 * inflate creates the layout without attaching it, adds it to parent when asked, and then binds
 * the new root.
 */
package com.veltavo.plus.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.epg.EpgIds;
import com.veltavo.plus.epg.EpgLayouts;
import com.veltavo.plus.epg.ui.views.EpgSyncedRecyclerView;

public final class EpgFragmentBinding implements ViewBinding {
    public final AppCompatImageWithAlphaView backgroundImage;
    public final EpgSyncedRecyclerView channelList;
    public final Group contentGroup;
    public final View divider;
    public final Button retryButton;
    public final ConstraintLayout root;

    public EpgFragmentBinding(ConstraintLayout root, AppCompatImageWithAlphaView backgroundImage, ConstraintLayout layoutRoot, TextView primaryText, TextView secondaryText, Group contentGroup, EpgSyncedRecyclerView channelList, View divider, Button retryButton) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.contentGroup = contentGroup;
        this.channelList = channelList;
        this.divider = divider;
        this.retryButton = retryButton;
    }

    public static EpgFragmentBinding bind(View view) {
        int id = EpgIds.backgroundImage;
        AppCompatImageWithAlphaView backgroundImage = ViewBindings.findChildViewById(view, id);
        if (backgroundImage != null) {
            // This cast runs after backgroundImage is found but before the other lookups. A root
            // that is not a ConstraintLayout therefore fails here with ClassCastException rather
            // than with the missing-view message.
            ConstraintLayout layoutRoot = (ConstraintLayout) view;
            id = EpgIds.primaryText;
            TextView primaryText = ViewBindings.findChildViewById(view, id);
            if (primaryText != null) {
                id = EpgIds.secondaryText;
                TextView secondaryText = ViewBindings.findChildViewById(view, id);
                if (secondaryText != null) {
                    id = EpgIds.contentGroup;
                    Group contentGroup = ViewBindings.findChildViewById(view, id);
                    if (contentGroup != null) {
                        id = EpgIds.syncedRecyclerView;
                        EpgSyncedRecyclerView channelList = ViewBindings.findChildViewById(view, id);
                        if (channelList != null) {
                            id = EpgIds.divider;
                            View divider = ViewBindings.findChildViewById(view, id);
                            if (divider != null) {
                                id = EpgIds.retryButton;
                                Button retryButton = ViewBindings.findChildViewById(view, id);
                                if (retryButton != null) {
                                    // layoutRoot is passed twice, as root and as the layout
                                    // parameter, because the root view is the layout itself.
                                    return new EpgFragmentBinding(layoutRoot, backgroundImage, layoutRoot, primaryText, secondaryText, contentGroup, channelList, divider, retryButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried, which is the missing one. For example, if contentGroup
        // is absent, the message names contentGroup's resource, not retryButton's.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static EpgFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout parameters, and attaching is left
        // to the explicit addView below. With attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(EpgLayouts.epgFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
