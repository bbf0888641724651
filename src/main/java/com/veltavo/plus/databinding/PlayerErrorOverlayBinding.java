/*
 * Binds the player error overlay: a ConstraintLayout with a close icon, a loading spinner, title
 * and message text, an image, and left, center and right buttons. inflate creates
 * player_error_overlay_view detached, optionally attaches it, then calls bind. bind looks up the
 * eight child IDs in a fixed order and throws a NullPointerException naming the first absent one.
 * Every looked-up view is kept as a field, so each field is non-null on a binding that bind
 * returns.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class PlayerErrorOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * crossButton is looked up first, so a layout missing every child reports crossButton.
     */
    @NonNull
    public final ImageView crossButton;

    /**
     * The binding only exposes the spinner. Nothing here shows, hides or otherwise changes it or
     * any other view.
     */
    @NonNull
    public final ProgressBar loadingSpinner;

    @NonNull
    public final Button overlayCenterButton;

    @NonNull
    public final TextView overlayErrorText;

    @NonNull
    public final TextView overlayErrorTitle;

    @NonNull
    public final ImageView overlayImage;

    @NonNull
    public final Button overlayLeftButton;

    @NonNull
    public final Button overlayRightButton;

    public PlayerErrorOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossButton,
            @NonNull ProgressBar loadingSpinner, @NonNull Button overlayCenterButton,
            @NonNull TextView overlayErrorText, @NonNull TextView overlayErrorTitle,
            @NonNull ImageView overlayImage, @NonNull Button overlayLeftButton,
            @NonNull Button overlayRightButton) {
        this.rootView = rootView;
        this.crossButton = crossButton;
        this.loadingSpinner = loadingSpinner;
        this.overlayCenterButton = overlayCenterButton;
        this.overlayErrorText = overlayErrorText;
        this.overlayErrorTitle = overlayErrorTitle;
        this.overlayImage = overlayImage;
        this.overlayLeftButton = overlayLeftButton;
        this.overlayRightButton = overlayRightButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PlayerErrorOverlayBinding bind(@NonNull View view) {
        // id stays unassigned on the success path. Each failure branch sets it to the ID of the
        // lookup that returned null.
        int id;
        ImageView crossButton = ViewBindings.findChildViewById(view, R.id.crossButton);
        if (crossButton != null) {
            ProgressBar loadingSpinner = ViewBindings.findChildViewById(view, R.id.loadingSpinner);
            if (loadingSpinner != null) {
                Button overlayCenterButton = ViewBindings.findChildViewById(view, R.id.overlayCenterButton);
                if (overlayCenterButton != null) {
                    TextView overlayErrorText = ViewBindings.findChildViewById(view, R.id.overlayErrorText);
                    if (overlayErrorText != null) {
                        TextView overlayErrorTitle = ViewBindings.findChildViewById(view, R.id.overlayErrorTitle);
                        if (overlayErrorTitle != null) {
                            ImageView overlayImage = ViewBindings.findChildViewById(view, R.id.overlayImage);
                            if (overlayImage != null) {
                                Button overlayLeftButton = ViewBindings.findChildViewById(view, R.id.overlayLeftButton);
                                if (overlayLeftButton != null) {
                                    Button overlayRightButton = ViewBindings.findChildViewById(view, R.id.overlayRightButton);
                                    if (overlayRightButton != null) {
                                        // This cast throws ClassCastException if the root is not a
                                        // ConstraintLayout, even though every child was found.
                                        return new PlayerErrorOverlayBinding((ConstraintLayout) view, crossButton, loadingSpinner, overlayCenterButton, overlayErrorText, overlayErrorTitle, overlayImage, overlayLeftButton, overlayRightButton);
                                    }
                                    // Worked case: if only overlayRightButton is absent, all seven
                                    // earlier lookups succeed. This line sets id to
                                    // R.id.overlayRightButton, and the message names that button.
                                    id = R.id.overlayRightButton;
                                } else {
                                    id = R.id.overlayLeftButton;
                                }
                            } else {
                                id = R.id.overlayImage;
                            }
                        } else {
                            id = R.id.overlayErrorTitle;
                        }
                    } else {
                        id = R.id.overlayErrorText;
                    }
                } else {
                    id = R.id.overlayCenterButton;
                }
            } else {
                id = R.id.loadingSpinner;
            }
        } else {
            id = R.id.crossButton;
        }
        // getResourceName throws Resources.NotFoundException if id is not a valid resource in this
        // package.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The view is attached only after inflation, and bind() runs after addView. If bind() fails,
     * the half-bound view stays attached to parent.
     */
    @NonNull
    public static PlayerErrorOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout parameters here. Attaching is a separate step that happens
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.player_error_overlay_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
