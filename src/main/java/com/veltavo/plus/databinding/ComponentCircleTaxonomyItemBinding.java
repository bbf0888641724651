/*
 * Gives typed access to the circle taxonomy item layout. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up three required children in a fixed
 * chain, where each lookup runs only if the one before it succeeded. It then wraps them and the
 * root in a holder whose fields are final. If any child is absent, bind throws
 * NullPointerException naming that ID instead of returning, and getRoot hands back the
 * LinearLayout root.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class ComponentCircleTaxonomyItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout circleLayout;
    @NonNull
    public final ImageView imageHolder;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView taxonomyTitleHolder;

    public ComponentCircleTaxonomyItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout circleLayout, @NonNull ImageView imageHolder, @NonNull TextView taxonomyTitleHolder) {
        this.rootView = rootView;
        this.circleLayout = circleLayout;
        this.imageHolder = imageHolder;
        this.taxonomyTitleHolder = taxonomyTitleHolder;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ComponentCircleTaxonomyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the new root rather than parent,
        // while parent still supplies layout parameters; attaching is done on its own just below.
        View root = inflater.inflate(R.layout.component_circle_taxonomy_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentCircleTaxonomyItemBinding bind(@NonNull View rootView) {
        // Each lookup updates id before it runs, so the exception names the first missing child.
        int id = R.id.circleLayout;
        // findChildViewById's result is cast to the declared type on assignment, so a view of
        // another class under this ID throws ClassCastException rather than the missing-view
        // error.
        FrameLayout circleLayout = ViewBindings.findChildViewById(rootView, R.id.circleLayout);
        if (circleLayout != null) {
            id = R.id.imageHolder;
            ImageView imageHolder = ViewBindings.findChildViewById(rootView, R.id.imageHolder);
            if (imageHolder != null) {
                id = R.id.taxonomyTitleHolder;
                TextView taxonomyTitleHolder = ViewBindings.findChildViewById(rootView, R.id.taxonomyTitleHolder);
                if (taxonomyTitleHolder != null) {
                    // The layout's root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return new ComponentCircleTaxonomyItemBinding((LinearLayout) rootView, circleLayout, imageHolder, taxonomyTitleHolder);
                }
            }
        }
        // getResourceName turns the numeric ID of the failed lookup into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
