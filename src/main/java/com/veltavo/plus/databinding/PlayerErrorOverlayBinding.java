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

/**
 * Binding for the player error overlay. All eight children are required, and the root must be a
 * ConstraintLayout or the cast in bind() fails.
 */
public final class PlayerErrorOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView crossButton;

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

    /**
     * Argument order follows the lookup order in bind(). There are two ImageViews and three
     * Buttons, so swapping arguments of the same type compiles without error but wires the wrong
     * views.
     */
    public PlayerErrorOverlayBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
            @NonNull ProgressBar progressBar, @NonNull Button button, @NonNull TextView textView,
            @NonNull TextView textView2, @NonNull ImageView imageView2, @NonNull Button button2,
            @NonNull Button button3) {
        this.rootView = constraintLayout;
        this.crossButton = imageView;
        this.loadingSpinner = progressBar;
        this.overlayCenterButton = button;
        this.overlayErrorText = textView;
        this.overlayErrorTitle = textView2;
        this.overlayImage = imageView2;
        this.overlayLeftButton = button2;
        this.overlayRightButton = button3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Any missing child ends in a NullPointerException that names the first absent ID in lookup
     * order. A view that exists with the wrong type throws a ClassCastException instead.
     */
    @NonNull
    public static PlayerErrorOverlayBinding bind(@NonNull View view) {
        int i;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.crossButton);
        if (imageView != null) {
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingSpinner);
            if (progressBar != null) {
                Button button = (Button) ViewBindings.findChildViewById(view, R.id.overlayCenterButton);
                if (button != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.overlayErrorText);
                    if (textView != null) {
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.overlayErrorTitle);
                        if (textView2 != null) {
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.overlayImage);
                            if (imageView2 != null) {
                                Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.overlayLeftButton);
                                if (button2 != null) {
                                    Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.overlayRightButton);
                                    if (button3 != null) {
                                        return new PlayerErrorOverlayBinding((ConstraintLayout) view, imageView, progressBar, button, textView, textView2, imageView2, button2, button3);
                                    }
                                    i = R.id.overlayRightButton;
                                } else {
                                    i = R.id.overlayLeftButton;
                                }
                            } else {
                                i = R.id.overlayImage;
                            }
                        } else {
                            i = R.id.overlayErrorTitle;
                        }
                    } else {
                        i = R.id.overlayErrorText;
                    }
                } else {
                    i = R.id.overlayCenterButton;
                }
            } else {
                i = R.id.loadingSpinner;
            }
        } else {
            i = R.id.crossButton;
        }
        // getResourceName throws Resources.NotFoundException if i is not a valid resource in this
        // package.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The view is attached only after inflation, and bind() runs after addView. If bind() fails,
     * the half-bound view stays attached to parent.
     */
    @NonNull
    public static PlayerErrorOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.player_error_overlay_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
