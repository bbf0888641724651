/*
 * Binds the activity_web_view layout, a LinearLayout root holding a WebView, a Toolbar and a title
 * TextView, into one holder object. inflate and inflateAttached build the view tree and hand it to
 * bind. bind looks up each child by id in a fixed order and builds the holder only when every
 * lookup succeeds; otherwise it throws, naming the first id it could not find.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class ActivityWebViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final WebView webView;
    public final TextView webViewModalToolbarTitle;

    /**
     * The Toolbar argument is accepted but not assigned, so only the root, the WebView and the
     * title are exposed as fields.
     */
    public ActivityWebViewBinding(LinearLayout rootView, WebView webView, Toolbar webViewModalToolbar, TextView webViewModalToolbarTitle) {
        this.rootView = rootView;
        this.webView = webView;
        this.webViewModalToolbarTitle = webViewModalToolbarTitle;
    }

    public static ActivityWebViewBinding bind(View rootView) {
        int id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView != null) {
            id = R.id.webViewModalToolbar;
            Toolbar webViewModalToolbar = ViewBindings.findChildViewById(rootView, id);
            if (webViewModalToolbar != null) {
                id = R.id.webViewModalToolbarTitle;
                TextView webViewModalToolbarTitle = ViewBindings.findChildViewById(rootView, id);
                if (webViewModalToolbarTitle != null) {
                    // The cast assumes the layout's root is a LinearLayout; any other root type
                    // throws ClassCastException here.
                    return new ActivityWebViewBinding((LinearLayout) rootView, webView, webViewModalToolbar, webViewModalToolbarTitle);
                }
            }
        }
        // id holds the id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false gives a root that has no parent.
        return inflateAttached(inflater, null, false);
    }

    /**
     * With attachToParent true a null parent throws from addView.
     */
    public static ActivityWebViewBinding inflateAttached(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout root itself rather
        // than parent, so bind receives the LinearLayout.
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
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
