/*
 * Binds the footer layout's one TextView: inflate inflates it without attaching, adds it to the
 * parent when attachToParent is set, and passes it to bind, which looks up textView and wraps it
 * together with the root cast to LinearLayout.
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

/**
 * Binds the link footer widget (layout link_footer_widget), whose only child is the textView text.
 */
public final class LinkFooterWidgetBinding implements ViewBinding {
    public final TextView textView;
    public final LinearLayout rootView;

    public LinkFooterWidgetBinding(LinearLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static LinkFooterWidgetBinding bind(View view) {
        TextView textView = ViewBindings.findChildViewById(view, R.id.textView);
        if (textView != null) {
            return new LinkFooterWidgetBinding((LinearLayout) view, textView);
        }
        // Reached only when textView is absent; the message carries that id's resource name, read
        // from the root's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textView)));
    }

    /**
     * This is the only inflate overload here; a caller without a parent passes null and false.
     */
    public static LinkFooterWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.link_footer_widget, parent, false);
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
