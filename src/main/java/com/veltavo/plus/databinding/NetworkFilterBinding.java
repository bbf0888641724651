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

/**
 * Binds the views of component_network_filter; each field holds a view found under the
 * RelativeLayout root.
 */
public final class NetworkFilterBinding implements ViewBinding {
    public final View circle;
    public final AppCompatImageWithAlphaView networkLogo;
    public final TextView networkName;
    public final RelativeLayout rootView;

    public NetworkFilterBinding(RelativeLayout relativeLayout, View view, AppCompatImageWithAlphaView appCompatImageWithAlphaView, TextView textView) {
        this.rootView = relativeLayout;
        this.circle = view;
        this.networkLogo = appCompatImageWithAlphaView;
        this.networkName = textView;
    }

    /**
     * Every lookup is required; the first id not found ends the search and its resource name goes
     * into the exception. The cast to RelativeLayout fails if the root is any other type.
     */
    public static NetworkFilterBinding bind(View rootView) {
        int i = R.id.circle;
        View inflater = ViewBindings.findChildViewById(rootView, i);
        if (inflater != null) {
            i = R.id.networkLogo;
            AppCompatImageWithAlphaView inflater2 = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(rootView, i);
            if (inflater2 != null) {
                i = R.id.networkName;
                TextView inflater3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (inflater3 != null) {
                    return new NetworkFilterBinding((RelativeLayout) rootView, inflater, inflater2, inflater3);
                }
            }
        }
        // Reached only when a lookup returned null; i still holds the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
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
