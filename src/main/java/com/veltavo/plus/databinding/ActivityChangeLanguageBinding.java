/*
 * Inflates or binds the language picker layout and hands its views to the caller as final fields.
 * inflate never attaches during inflation; it adds the view to the parent itself when asked and
 * passes the root to bind, which looks up each child by id and fails with the missing id's
 * resource name. getRoot returns the root cast to LinearLayout.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

/**
 * Binds the language picker (layout activity_change_language): its toolbar, the loading
 * indicator and the list of languages.
 */
public final class ActivityChangeLanguageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public ActivityChangeLanguageBinding(LinearLayout rootView, Toolbar toolbar, ProgressBar progressBar,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * Views are looked up in the order toolbar, progressBar, recyclerView, and id holds the one
     * being sought; if progressBar is absent the exception names R.id.progressBar even though the
     * toolbar was found.
     */
    public static ActivityChangeLanguageBinding bind(View view) {
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    // The root view is cast to LinearLayout, so a layout with another root type
                    // throws ClassCastException here.
                    return new ActivityChangeLanguageBinding((LinearLayout) view, toolbar, progressBar, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityChangeLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChangeLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_change_language, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
