/*
 * Binds the app-info layout, a LinearLayout root holding four text views, to typed fields. inflate
 * builds the view tree from R.layout.activity_app_info and passes its root to bind. bind resolves
 * each child by ID and either returns a fully populated binding or throws NullPointerException.
 * Callers then reach the views through the public fields and the root through getRoot.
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

public final class ActivityAppInfoBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout only after all four children are found;
     * getRoot returns this same object.
     */
    public final LinearLayout rootView;
    public final TextView appVersion;
    public final TextView buildNumber;
    public final TextView device;
    public final TextView osVersion;

    public ActivityAppInfoBinding(LinearLayout rootView, TextView appVersion, TextView buildNumber, TextView device, TextView osVersion) {
        this.rootView = rootView;
        this.appVersion = appVersion;
        this.buildNumber = buildNumber;
        this.device = device;
        this.osVersion = osVersion;
    }

    /**
     * All four text views are required. The first one missing stops the lookup, and its ID, held
     * in id, is named in the thrown exception.
     */
    public static ActivityAppInfoBinding bind(View view) {
        // id starts at the first ID so the failure path after the nested checks can name whichever
        // lookup returned null.
        int id = R.id.appVersion;
        TextView appVersion = ViewBindings.findChildViewById(view, R.id.appVersion);
        if (appVersion != null) {
            id = R.id.buildNumber;
            TextView buildNumber = ViewBindings.findChildViewById(view, R.id.buildNumber);
            if (buildNumber != null) {
                id = R.id.device;
                TextView device = ViewBindings.findChildViewById(view, R.id.device);
                if (device != null) {
                    id = R.id.osVersion;
                    TextView osVersion = ViewBindings.findChildViewById(view, R.id.osVersion);
                    if (osVersion != null) {
                        return new ActivityAppInfoBinding((LinearLayout) view, appVersion, buildNumber, device, osVersion);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if appVersion and buildNumber
        // exist but device does not, id still holds R.id.device and the message names that
        // resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityAppInfoBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and is
        // never attached.
        return inflate(inflater, null, false);
    }

    public static ActivityAppInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build layout params for the root. Attaching
        // happens separately below, so with attachToParent false the root stays detached. A true
        // flag needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_app_info, parent, false);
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
