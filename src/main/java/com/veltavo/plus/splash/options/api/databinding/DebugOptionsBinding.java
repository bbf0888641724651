/*
 * View binding for the `debug_options` layout: a `LinearLayout` root that holds the debug settings
 * and skip buttons, which are looked up by id when the view is bound.
 */
package com.veltavo.plus.splash.options.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

/**
 * View binding for debug_options: the debug settings and skip buttons included by the splash
 * screen.
 */
public final class DebugOptionsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button debugOptionsButton;
    public final Button debugSkipButton;

    public DebugOptionsBinding(LinearLayout rootView, Button debugOptionsButton, Button debugSkipButton) {
        this.rootView = rootView;
        this.debugOptionsButton = debugOptionsButton;
        this.debugSkipButton = debugSkipButton;
    }

    /**
     * Looks up the settings button first, then the skip button. `id` always holds the last id
     * tried, so the exception names the first button missing. For example, a layout without the
     * skip button reports `debugSkipButton`.
     */
    public static DebugOptionsBinding bind(View view) {
        int id = R.id.debugOptionsButton;
        Button debugOptionsButton = ViewBindings.findChildViewById(view, id);
        if (debugOptionsButton != null) {
            id = R.id.debugSkipButton;
            Button debugSkipButton = ViewBindings.findChildViewById(view, id);
            if (debugSkipButton != null) {
                // The root view is cast to `LinearLayout`, so any other root type throws
                // `ClassCastException`.
                return new DebugOptionsBinding((LinearLayout) view, debugOptionsButton, debugSkipButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DebugOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the call returns the layout's own root rather than the
        // parent, and layout params are still taken from the parent.
        View root = inflater.inflate(R.layout.debug_options, parent, false);
        if (attachToParent) {
            // Attaches by hand when asked, so `bind` always receives the inflated root either way.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
