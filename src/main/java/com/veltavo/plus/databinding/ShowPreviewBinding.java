/*
 * Binds the show preview layout. inflate uses the app's layout resource and passes the root to
 * bind, which finds an image and two text views inside the ConstraintLayout root. The short name R
 * is imported from a library's R class, so R.id.image reads from that class. The layout and
 * secondaryTitle are qualified with the app's package, and title uses a third R class, so each
 * constant must match the ID used in the layout.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.blueshift.R;

public final class ShowPreviewBinding implements ViewBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView secondaryTitle;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView title;

    public ShowPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView secondaryTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.secondaryTitle = secondaryTitle;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ShowPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout constant carries the app's full package because the short name R in this file
        // points to a different class.
        View root = inflater.inflate(com.veltavo.discoveryplus.mobile.apac.R.layout.show_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShowPreviewBinding bind(@NonNull View rootView) {
        // R here is the imported library class, so the image ID is read from it and not from the
        // app's R.
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        if (image != null) {
            id = com.veltavo.discoveryplus.mobile.apac.R.id.secondaryTitle;
            TextView secondaryTitle = ViewBindings.findChildViewById(rootView, com.veltavo.discoveryplus.mobile.apac.R.id.secondaryTitle);
            if (secondaryTitle != null) {
                // title's ID constant comes from yet another R class, and the lookup uses whatever
                // value it holds.
                id = com.comscore.R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, com.comscore.R.id.title);
                if (title != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new ShowPreviewBinding((ConstraintLayout) rootView, image, secondaryTitle, title);
                }
            }
        }
        // Example: if secondaryTitle is absent, id holds the app's secondaryTitle ID here, and
        // title is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
