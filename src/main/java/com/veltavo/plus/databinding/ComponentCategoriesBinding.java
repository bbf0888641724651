/*
 * Wraps the categories layout and exposes its views as final fields: a ConstraintLayout root, a
 * RecyclerView, a background ImageView and a logo ImageView. Callers either use inflate, which
 * builds the layout and passes it to bind, or call bind directly on an existing view. bind looks
 * up each child by id and builds the binding only when all three are found; otherwise it throws.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class ComponentCategoriesBinding implements ViewBinding {
    public final RecyclerView categoriesHolder;
    public final ImageView categoriesMenuBackground;
    public final ImageView logo;
    public final ConstraintLayout rootView;

    public ComponentCategoriesBinding(ConstraintLayout rootView, RecyclerView categoriesHolder, ImageView categoriesMenuBackground, ConstraintLayout root, ImageView logo) {
        this.rootView = rootView;
        this.categoriesHolder = categoriesHolder;
        this.categoriesMenuBackground = categoriesMenuBackground;
        this.logo = logo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ComponentCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params and never attaches the view. The addView
        // below attaches it only when asked, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.component_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComponentCategoriesBinding bind(View rootView) {
        // id always holds the id being looked up, so a null result leaves it naming that view for
        // the exception. For example, if categoriesHolder is found but categoriesMenuBackground is
        // not, the message names categoriesMenuBackground.
        int id = R.id.categoriesHolder;
        RecyclerView categoriesHolder = ViewBindings.findChildViewById(rootView, id);
        if (categoriesHolder != null) {
            id = R.id.categoriesMenuBackground;
            ImageView categoriesMenuBackground = ViewBindings.findChildViewById(rootView, id);
            if (categoriesMenuBackground != null) {
                // The cast throws ClassCastException if the root is not a ConstraintLayout. The
                // same object is later passed as both rootView and root.
                ConstraintLayout root = (ConstraintLayout) rootView;
                id = R.id.logo;
                ImageView logo = ViewBindings.findChildViewById(rootView, id);
                if (logo != null) {
                    return new ComponentCategoriesBinding(root, categoriesHolder, categoriesMenuBackground, root, logo);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
