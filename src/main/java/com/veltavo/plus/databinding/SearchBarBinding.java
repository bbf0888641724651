/*
 * Gives callers direct references to a search bar's views: a ConstraintLayout root with a clear
 * button and a text field. inflate builds the tree and passes its root to bind, which requires the
 * clear button, a search icon and the text field before creating the binding.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class SearchBarBinding implements ViewBinding {
    public final ImageView buttonClearSearch;
    public final EditText searchTextView;
    public final ConstraintLayout rootView;

    public SearchBarBinding(ConstraintLayout rootView, ImageView buttonClearSearch, ImageView imgSearch, EditText searchTextView) {
        this.rootView = rootView;
        this.buttonClearSearch = buttonClearSearch;
        this.searchTextView = searchTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Example: if only searchTextView is missing, the first two lookups succeed, id ends as
     * R.id.searchTextView, and the thrown message names that view.
     */
    public static SearchBarBinding bind(View rootView) {
        int id = R.id.button_clear_search;
        ImageView buttonClearSearch = ViewBindings.findChildViewById(rootView, id);
        if (buttonClearSearch != null) {
            id = R.id.imgSearch;
            ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgSearch != null) {
                id = R.id.searchTextView;
                EditText searchTextView = ViewBindings.findChildViewById(rootView, id);
                if (searchTextView != null) {
                    // Reached only when all three lookups succeed; the root must be a
                    // ConstraintLayout or this cast throws ClassCastException.
                    return new SearchBarBinding((ConstraintLayout) rootView, buttonClearSearch, imgSearch, searchTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates detached so the returned view is the layout root that bind expects, then attaches
     * it when asked; parent must be non-null in that case.
     */
    public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
