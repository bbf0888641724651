package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

/**
 * View binding for activity_about. Only the recycler view is kept as a field. The toolbar is
 * checked for presence but not stored.
 */
public final class ActivityAboutBinding implements ViewBinding {
    public final RecyclerView aboutLinksRecyclerView;
    public final LinearLayout rootView;

    public ActivityAboutBinding(LinearLayout rootView, RecyclerView aboutLinksRecyclerView, Toolbar aboutModalToolbar) {
        this.rootView = rootView;
        this.aboutLinksRecyclerView = aboutLinksRecyclerView;
    }

    /**
     * The lookups run in order and id always holds the ID currently being checked. The exception
     * therefore names the first view that is missing.
     */
    public static ActivityAboutBinding bind(View view) {
        int id = R.id.aboutLinksRecyclerView;
        RecyclerView aboutLinksRecyclerView = ViewBindings.findChildViewById(view, R.id.aboutLinksRecyclerView);
        if (aboutLinksRecyclerView != null) {
            id = R.id.aboutModalToolbar;
            Toolbar aboutModalToolbar = ViewBindings.findChildViewById(view, R.id.aboutModalToolbar);
            if (aboutModalToolbar != null) {
                return new ActivityAboutBinding((LinearLayout) view, aboutLinksRecyclerView, aboutModalToolbar);
            }
        }
        // The message includes the resource name, for example the entry name of aboutModalToolbar
        // when only the toolbar is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated with attachToRoot false so that it is attached at most once, here, when
     * attachToParent is true. attachToParent true with a null parent throws.
     */
    public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about, parent, false);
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
