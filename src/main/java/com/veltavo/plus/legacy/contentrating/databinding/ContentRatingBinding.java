/*
 * View binding around a LinearLayout root, built either by inflating a resource or by wrapping an
 * existing view. In both cases the same view fills rootLayout and container.
 */
package com.veltavo.plus.legacy.contentrating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.veltavo.plus.legacy.contentrating.ContentRatingStrings;

import java.util.Objects;

public final class ContentRatingBinding implements ViewBinding {
    public final LinearLayout container;
    public final LinearLayout rootLayout;

    public ContentRatingBinding(LinearLayout rootLayout, LinearLayout container) {
        this.rootLayout = rootLayout;
        this.container = container;
    }

    /**
     * A null view throws NullPointerException with the message rootView, and a view that is not a
     * LinearLayout throws ClassCastException.
     */
    public static ContentRatingBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        LinearLayout container = (LinearLayout) view;
        return new ContentRatingBinding(container, container);
    }

    /**
     * Inflates without attaching, so the parent only supplies layout params, then adds the view
     * itself when attachToParent is true; the parent must then be non-null.
     */
    public static ContentRatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ContentRatingStrings.ratingMessage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
