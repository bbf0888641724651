/*
 * Binds the show list widget layout, a ConstraintLayout that must hold four children, two of them
 * app-specific image view classes. inflate creates the views and calls bind. bind finds the
 * children in order and builds the holder, or throws NullPointerException naming the first missing
 * ID.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class ShowListWidgetBinding implements ViewBinding {
    @NonNull
    public final RoundedCornerImageView imageContainer;
    @NonNull
    public final AppCompatImageWithAlphaView networkIcon;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tileBadge;
    @NonNull
    public final TextView title;

    public ShowListWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedCornerImageView imageContainer, @NonNull AppCompatImageWithAlphaView networkIcon, @NonNull TextView tileBadge, @NonNull TextView title) {
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.networkIcon = networkIcon;
        this.tileBadge = tileBadge;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind cast from its argument.
        return this.rootView;
    }

    @NonNull
    public static ShowListWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflated root is returned and passed to bind; addView below
        // attaches it when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.show_list_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShowListWidgetBinding bind(@NonNull View rootView) {
        // The views are checked in a fixed order, and id records the current one, so only the first
        // missing ID is reported.
        int id = R.id.imageContainer;
        RoundedCornerImageView imageContainer = ViewBindings.findChildViewById(rootView, R.id.imageContainer);
        if (imageContainer != null) {
            id = R.id.networkIcon;
            AppCompatImageWithAlphaView networkIcon = ViewBindings.findChildViewById(rootView, R.id.networkIcon);
            if (networkIcon != null) {
                id = R.id.tileBadge;
                TextView tileBadge = ViewBindings.findChildViewById(rootView, R.id.tileBadge);
                if (tileBadge != null) {
                    // The title ID constant is read from a different R class than the other IDs,
                    // and the lookup uses whatever value it holds.
                    id = com.comscore.R.id.title;
                    TextView title = ViewBindings.findChildViewById(rootView, com.comscore.R.id.title);
                    if (title != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new ShowListWidgetBinding((ConstraintLayout) rootView, imageContainer, networkIcon, tileBadge, title);
                    }
                }
            }
        }
        // Example: if tileBadge is absent, id holds R.id.tileBadge here, and the title lookup
        // never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
