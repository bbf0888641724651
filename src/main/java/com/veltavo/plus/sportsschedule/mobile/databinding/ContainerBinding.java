/*
 * Binds the container layout. inflate inflates the layout resource without attaching it,
 * optionally adds it to the parent, then passes it to bind. bind requires four descendant views in
 * a fixed order and either returns a binding or throws naming the first one it could not find. The
 * root must be a ConstraintLayout or the cast fails.
 */
package com.veltavo.plus.sportsschedule.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.sportsschedule.mobile.LayoutIds;
import com.veltavo.plus.sportsschedule.mobile.ViewIds;

public final class ContainerBinding implements ViewBinding {
    public final FrameLayout container;
    public final ConstraintLayout rootView;

    /**
     * Only the root and the frame container are stored; the RecyclerView and both LinearLayouts
     * are required by bind but not kept in fields.
     */
    public ContainerBinding(ConstraintLayout rootView, FrameLayout container, RecyclerView containerRecyclerView, LinearLayout firstLinear, LinearLayout secondLinear) {
        this.rootView = rootView;
        this.container = container;
    }

    public static ContainerBinding bind(View rootView) {
        // id is reassigned before each lookup, so on a null result it still holds the ID that
        // failed; for example, if the frame is found but the RecyclerView is not, the exception
        // names the resource for container_recyclerView.
        int id = ViewIds.container_container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = ViewIds.container_recyclerView;
            RecyclerView containerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (containerRecyclerView != null) {
                id = ViewIds.container_first_linear;
                LinearLayout firstLinear = ViewBindings.findChildViewById(rootView, id);
                if (firstLinear != null) {
                    id = ViewIds.container_second_linear;
                    LinearLayout secondLinear = ViewBindings.findChildViewById(rootView, id);
                    if (secondLinear != null) {
                        return new ContainerBinding((ConstraintLayout) rootView, container, containerRecyclerView, firstLinear, secondLinear);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(LayoutIds.containerlayout, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
