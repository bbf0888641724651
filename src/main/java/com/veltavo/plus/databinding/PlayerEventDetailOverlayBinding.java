/*
 * Gives typed access to the player_event_detail_overlay layout: a ConstraintLayout root with
 * logos, three buttons, error texts, an image, a spinner, a crossButton image, and live and time
 * labels. inflate produces the view tree, and bind resolves eighteen ids one by one, constructing
 * the holder only when every one is present. A missing view stops the chain at once, and the
 * thrown NullPointerException carries that id's resource name. The watchLiveLayout container is
 * one of the required views, yet the constructor does not keep it.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class PlayerEventDetailOverlayBinding implements ViewBinding {
    public final ImageView clock;
    /**
     * Typed as ImageView despite its name, so Button members are not available on it without a
     * cast.
     */
    public final ImageView crossButton;
    public final LinearLayout ctaContainerLayout;
    public final ImageView imgDolbyAtmos;
    public final ProgressBar loadingSpinner;
    public final LinearLayout logoLayout;
    public final Button overlayCenterButton;
    public final ImageView overlayCenterLogo;
    public final TextView overlayErrorText;
    public final TextView overlayErrorTitle;
    public final ImageView overlayImage;
    public final Button overlayLeftButton;
    public final ImageView overlayLeftLogo;
    public final Button overlayRightButton;
    public final ImageView overlayRightLogo;
    public final ConstraintLayout rootView;
    public final TextView watchLiveText;
    public final TextView watchTimeText;

    /**
     * Nineteen parameters in the order bind passes them; watchLiveLayout is accepted but not
     * assigned. Because watchLiveText and watchTimeText share a type, a reordered call would
     * compile yet put each view in the other's field.
     */
    public PlayerEventDetailOverlayBinding(ConstraintLayout rootView, ImageView clock, ImageView crossButton, LinearLayout ctaContainerLayout, ImageView imgDolbyAtmos, ProgressBar loadingSpinner, LinearLayout logoLayout, Button overlayCenterButton, ImageView overlayCenterLogo, TextView overlayErrorText, TextView overlayErrorTitle, ImageView overlayImage, Button overlayLeftButton, ImageView overlayLeftLogo, Button overlayRightButton, ImageView overlayRightLogo, LinearLayout watchLiveLayout, TextView watchLiveText, TextView watchTimeText) {
        this.rootView = rootView;
        this.clock = clock;
        this.crossButton = crossButton;
        this.ctaContainerLayout = ctaContainerLayout;
        this.imgDolbyAtmos = imgDolbyAtmos;
        this.loadingSpinner = loadingSpinner;
        this.logoLayout = logoLayout;
        this.overlayCenterButton = overlayCenterButton;
        this.overlayCenterLogo = overlayCenterLogo;
        this.overlayErrorText = overlayErrorText;
        this.overlayErrorTitle = overlayErrorTitle;
        this.overlayImage = overlayImage;
        this.overlayLeftButton = overlayLeftButton;
        this.overlayLeftLogo = overlayLeftLogo;
        this.overlayRightButton = overlayRightButton;
        this.overlayRightLogo = overlayRightLogo;
        this.watchLiveText = watchLiveText;
        this.watchTimeText = watchTimeText;
    }

    public static PlayerEventDetailOverlayBinding bind(View rootView) {
        // id is rewritten before each lookup, so it names the view being searched. If
        // overlayLeftLogo is missing, for example, the exception names R.id.overlayLeftLogo and
        // the five later ids are never checked.
        int id = R.id.clock;
        ImageView clock = ViewBindings.findChildViewById(rootView, id);
        if (clock != null) {
            id = R.id.crossButton;
            ImageView crossButton = ViewBindings.findChildViewById(rootView, id);
            if (crossButton != null) {
                id = R.id.ctaContainerLayout;
                LinearLayout ctaContainerLayout = ViewBindings.findChildViewById(rootView, id);
                if (ctaContainerLayout != null) {
                    id = R.id.imgDolbyAtmos;
                    ImageView imgDolbyAtmos = ViewBindings.findChildViewById(rootView, id);
                    if (imgDolbyAtmos != null) {
                        id = R.id.loadingSpinner;
                        // No view in this chain is optional, so a layout without the spinner makes
                        // bind throw just as a missing button would.
                        ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
                        if (loadingSpinner != null) {
                            id = R.id.logoLayout;
                            LinearLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
                            if (logoLayout != null) {
                                id = R.id.overlayCenterButton;
                                Button overlayCenterButton = ViewBindings.findChildViewById(rootView, id);
                                if (overlayCenterButton != null) {
                                    id = R.id.overlayCenterLogo;
                                    ImageView overlayCenterLogo = ViewBindings.findChildViewById(rootView, id);
                                    if (overlayCenterLogo != null) {
                                        id = R.id.overlayErrorText;
                                        TextView overlayErrorText = ViewBindings.findChildViewById(rootView, id);
                                        if (overlayErrorText != null) {
                                            id = R.id.overlayErrorTitle;
                                            TextView overlayErrorTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (overlayErrorTitle != null) {
                                                id = R.id.overlayImage;
                                                ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
                                                if (overlayImage != null) {
                                                    id = R.id.overlayLeftButton;
                                                    Button overlayLeftButton = ViewBindings.findChildViewById(rootView, id);
                                                    if (overlayLeftButton != null) {
                                                        id = R.id.overlayLeftLogo;
                                                        ImageView overlayLeftLogo = ViewBindings.findChildViewById(rootView, id);
                                                        if (overlayLeftLogo != null) {
                                                            id = R.id.overlayRightButton;
                                                            Button overlayRightButton = ViewBindings.findChildViewById(rootView, id);
                                                            if (overlayRightButton != null) {
                                                                id = R.id.overlayRightLogo;
                                                                ImageView overlayRightLogo = ViewBindings.findChildViewById(rootView, id);
                                                                if (overlayRightLogo != null) {
                                                                    id = R.id.watchLiveLayout;
                                                                    // Checked only for presence; the reference goes to
                                                                    // the constructor, which drops it.
                                                                    LinearLayout watchLiveLayout = ViewBindings.findChildViewById(rootView, id);
                                                                    if (watchLiveLayout != null) {
                                                                        id = R.id.watchLiveText;
                                                                        TextView watchLiveText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (watchLiveText != null) {
                                                                            id = R.id.watchTimeText;
                                                                            TextView watchTimeText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (watchTimeText != null) {
                                                                                // Argument order matches the constructor. With runs
                                                                                // of ImageViews, Buttons and TextViews, a swapped
                                                                                // pair would still compile but wire fields to the
                                                                                // wrong views.
                                                                                return new PlayerEventDetailOverlayBinding((ConstraintLayout) rootView, clock, crossButton, ctaContainerLayout, imgDolbyAtmos, loadingSpinner, logoLayout, overlayCenterButton, overlayCenterLogo, overlayErrorText, overlayErrorTitle, overlayImage, overlayLeftButton, overlayLeftLogo, overlayRightButton, overlayRightLogo, watchLiveLayout, watchLiveText, watchTimeText);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id is left at that failing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * parent must be non-null when attachToParent is true; it may be null otherwise.
     */
    public static PlayerEventDetailOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the ConstraintLayout itself, which bind needs for
        // its cast; a non-null parent only supplies layout params here.
        View root = inflater.inflate(R.layout.player_event_detail_overlay, parent, false);
        if (attachToParent) {
            // Attachment happens before bind, so if the layout lacks a required view, root is
            // already in parent when bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind cast from the inflated root.
        return this.rootView;
    }
}
