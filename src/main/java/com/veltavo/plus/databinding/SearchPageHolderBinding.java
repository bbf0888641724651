/*
 * Binds a layout whose root is itself the AlwaysDisabledSwipeToRefresh, so there are no children
 * to search. bind checks the view for null and casts it. inflate loads search_page_holder
 * detached, attaches it on request and calls bind.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.common.ui.AlwaysDisabledSwipeToRefresh;

import java.util.Objects;

public final class SearchPageHolderBinding implements ViewBinding {
    public final AlwaysDisabledSwipeToRefresh rootView;
    public final AlwaysDisabledSwipeToRefresh swipeRefresh;

    public SearchPageHolderBinding(AlwaysDisabledSwipeToRefresh rootView, AlwaysDisabledSwipeToRefresh swipeRefresh) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
    }

    public static SearchPageHolderBinding bind(View view) {
        // A null view fails here with NullPointerException carrying the message rootView, before
        // the cast is attempted.
        Objects.requireNonNull(view, "rootView");
        AlwaysDisabledSwipeToRefresh swipeRefresh = (AlwaysDisabledSwipeToRefresh) view;
        // rootView and swipeRefresh are the same object, so either field reaches the one view.
        return new SearchPageHolderBinding(swipeRefresh, swipeRefresh);
    }

    public static SearchPageHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_page_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public AlwaysDisabledSwipeToRefresh getRoot() {
        return this.rootView;
    }
}
