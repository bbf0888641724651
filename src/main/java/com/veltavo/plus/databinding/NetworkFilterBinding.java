/*
 * Binds the component_network_filter layout, a RelativeLayout root holding a plain View named
 * circle, a logo image and a name label. inflate builds the tree, and bind checks the three ids in
 * order. It returns the holder when all three exist and otherwise throws with the first missing
 * id's resource name.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;

public final class NetworkFilterBinding implements ViewBinding {
    /**
     * Kept as a bare View, so only View members are available on it without a cast.
     */
    public final View circle;
    public final AppCompatImageWithAlphaView networkLogo;
    public final TextView networkName;
    public final RelativeLayout rootView;

    public NetworkFilterBinding(RelativeLayout rootView, View circle, AppCompatImageWithAlphaView networkLogo, TextView networkName) {
        this.rootView = rootView;
        this.circle = circle;
        this.networkLogo = networkLogo;
        this.networkName = networkName;
    }

    public static NetworkFilterBinding bind(View rootView) {
        int id = R.id.circle;
        // The lookup order circle, networkLogo, networkName decides which id is reported when
        // several are missing; circle is checked first.
        View circle = ViewBindings.findChildViewById(rootView, id);
        if (circle != null) {
            id = R.id.networkLogo;
            AppCompatImageWithAlphaView networkLogo = ViewBindings.findChildViewById(rootView, id);
            if (networkLogo != null) {
                id = R.id.networkName;
                TextView networkName = ViewBindings.findChildViewById(rootView, id);
                if (networkName != null) {
                    // The root is cast to RelativeLayout, the type getRoot later returns; any
                    // other root type throws ClassCastException.
                    return new NetworkFilterBinding((RelativeLayout) rootView, circle, networkLogo, networkName);
                }
            }
        }
        // Reached only when a lookup returned null; id still holds the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates without attaching so bind runs on the new root itself; when attachToParent is true,
     * parent must be non-null.
     */
    public static NetworkFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_network_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
