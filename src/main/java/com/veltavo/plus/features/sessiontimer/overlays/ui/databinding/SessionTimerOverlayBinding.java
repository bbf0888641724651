/*
 * Binds the session timer overlay layout to typed view fields. inflate loads
 * SessionTimerLayouts.overlayLayout and passes the root to bind. bind looks up the icon, button,
 * title and message children in that order and throws on the first one that is missing. It then
 * wraps the root as a ConstraintLayout. The layout container is looked up but not required, and
 * getRoot hands back the root view.
 */
package com.veltavo.plus.features.sessiontimer.overlays.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.features.sessiontimer.overlays.ui.SessionTimerIds;
import com.veltavo.plus.features.sessiontimer.overlays.ui.SessionTimerLayouts;

public final class SessionTimerOverlayBinding implements ViewBinding {
    public final Button button;
    public final ImageView icon;
    /**
     * Root view of the bound layout, returned by getRoot.
     */
    public final ConstraintLayout me;
    public final TextView message;

    public SessionTimerOverlayBinding(ConstraintLayout me, ImageView icon, Button button, TextView title, TextView message, LinearLayout layout) {
        this.me = me;
        this.icon = icon;
        this.button = button;
        this.message = message;
    }

    public static SessionTimerOverlayBinding bind(View view) {
        // id always holds the id being looked up, so the exception below names the first required
        // view that was not found.
        int id = SessionTimerIds.icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = SessionTimerIds.button;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = SessionTimerIds.title;
                TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    id = SessionTimerIds.message;
                    TextView message = ViewBindings.findChildViewById(view, id);
                    if (message != null) {
                        // The layout container is optional and may be absent.
                        LinearLayout layout = ViewBindings.findChildViewById(view, SessionTimerIds.layout);
                        // The root is cast to ConstraintLayout only after all four lookups
                        // succeed, so a root of any other view type throws ClassCastException here
                        // rather than the missing-view exception.
                        return new SessionTimerOverlayBinding((ConstraintLayout) view, icon, button, title, message, layout);
                    }
                }
            }
        }
        // Reached when any required lookup returns null. For example, if the icon is found but the
        // button is missing, id still holds SessionTimerIds.button, so the message ends with the
        // button's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Convenience overload that passes a null parent and no attach, so the returned root is
     * detached and is inflated without parent layout params.
     */
    public static SessionTimerOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.me;
    }

    public static SessionTimerOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view manually when attachToParent is
        // true; attachToParent true with a null parent throws.
        View root = inflater.inflate(SessionTimerLayouts.overlayLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required child is missing the exception is thrown
        // with the view already added to parent.
        return bind(root);
    }
}
