/*
 * Binds a small widget whose only required child is the adDeviceId text view inside a LinearLayout
 * root. inflate creates the layout and delegates to bind, which either returns the binding or
 * throws with that view's resource name.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class LinkDeviceWidgetBinding implements ViewBinding {
    public final TextView adDeviceId;
    public final LinearLayout rootView;

    public LinkDeviceWidgetBinding(LinearLayout rootView, TextView adDeviceId) {
        this.rootView = rootView;
        this.adDeviceId = adDeviceId;
    }

    public static LinkDeviceWidgetBinding bind(View view) {
        // With a single lookup there is no id tracking variable, so the failure message below uses
        // the constant ID directly.
        TextView adDeviceId = ViewBindings.findChildViewById(view, R.id.adDeviceId);
        if (adDeviceId != null) {
            // Only reached when adDeviceId was found; the root must still be a LinearLayout or the
            // cast fails.
            return new LinkDeviceWidgetBinding((LinearLayout) view, adDeviceId);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.adDeviceId)));
    }

    public static LinkDeviceWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so inflate returns it for bind, and it is added to
        // parent only on request.
        View root = inflater.inflate(R.layout.link_device_widget, parent, false);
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
