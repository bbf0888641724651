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

/**
 * Binds the views of player_event_detail_overlay under a ConstraintLayout root. watchLiveLayout is
 * required by bind and passed to the constructor but not kept in a field.
 */
public final class PlayerEventDetailOverlayBinding implements ViewBinding {
    public final ImageView clock;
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
     * Nineteen parameters in an order that bind must follow exactly; many share a type (seven
     * ImageViews, three Buttons, four TextViews, three LinearLayouts), so a misordered call still
     * compiles and silently swaps fields.
     */
    public PlayerEventDetailOverlayBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, ImageView imageView3, ProgressBar progressBar, LinearLayout linearLayout2, Button button, ImageView imageView4, TextView textView, TextView textView2, ImageView imageView5, Button button2, ImageView imageView6, Button button3, ImageView imageView7, LinearLayout linearLayout3, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.clock = imageView;
        this.crossButton = imageView2;
        this.ctaContainerLayout = linearLayout;
        this.imgDolbyAtmos = imageView3;
        this.loadingSpinner = progressBar;
        this.logoLayout = linearLayout2;
        this.overlayCenterButton = button;
        this.overlayCenterLogo = imageView4;
        this.overlayErrorText = textView;
        this.overlayErrorTitle = textView2;
        this.overlayImage = imageView5;
        this.overlayLeftButton = button2;
        this.overlayLeftLogo = imageView6;
        this.overlayRightButton = button3;
        this.overlayRightLogo = imageView7;
        this.watchLiveText = textView3;
        this.watchTimeText = textView4;
    }

    /**
     * Eighteen required lookups, each nested under the one before; the first null stops the chain
     * and its id is reported, so later missing ids go unmentioned. Each cast throws
     * ClassCastException if the layout puts a different view type under that id.
     */
    public static PlayerEventDetailOverlayBinding bind(View rootView) {
        int i = R.id.clock;
        ImageView inflater = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (inflater != null) {
            i = R.id.crossButton;
            ImageView inflater2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (inflater2 != null) {
                i = R.id.ctaContainerLayout;
                LinearLayout inflater3 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (inflater3 != null) {
                    i = R.id.imgDolbyAtmos;
                    ImageView inflater4 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (inflater4 != null) {
                        i = R.id.loadingSpinner;
                        ProgressBar inflater5 = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                        if (inflater5 != null) {
                            i = R.id.logoLayout;
                            LinearLayout inflater6 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                            if (inflater6 != null) {
                                i = R.id.overlayCenterButton;
                                Button inflater7 = (Button) ViewBindings.findChildViewById(rootView, i);
                                if (inflater7 != null) {
                                    i = R.id.overlayCenterLogo;
                                    ImageView inflater8 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (inflater8 != null) {
                                        i = R.id.overlayErrorText;
                                        TextView inflater9 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (inflater9 != null) {
                                            i = R.id.overlayErrorTitle;
                                            TextView inflater10 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (inflater10 != null) {
                                                i = R.id.overlayImage;
                                                ImageView inflater11 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                if (inflater11 != null) {
                                                    i = R.id.overlayLeftButton;
                                                    Button inflater12 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                    if (inflater12 != null) {
                                                        i = R.id.overlayLeftLogo;
                                                        ImageView inflater13 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                        if (inflater13 != null) {
                                                            i = R.id.overlayRightButton;
                                                            Button inflater14 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                            if (inflater14 != null) {
                                                                i = R.id.overlayRightLogo;
                                                                ImageView inflater15 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                if (inflater15 != null) {
                                                                    i = R.id.watchLiveLayout;
                                                                    // Found here but dropped by the constructor, which
                                                                    // keeps only the text views around it.
                                                                    LinearLayout inflater16 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                    if (inflater16 != null) {
                                                                        i = R.id.watchLiveText;
                                                                        TextView inflater17 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (inflater17 != null) {
                                                                            i = R.id.watchTimeText;
                                                                            TextView inflater18 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (inflater18 != null) {
                                                                                return new PlayerEventDetailOverlayBinding((ConstraintLayout) rootView, inflater, inflater2, inflater3, inflater4, inflater5, inflater6, inflater7, inflater8, inflater9, inflater10, inflater11, inflater12, inflater13, inflater14, inflater15, inflater16, inflater17, inflater18);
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
        // Reached only when some lookup returned null; i is left at that failing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * parent must be non-null when attachToParent is true; it may be null otherwise.
     */
    public static PlayerEventDetailOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.player_event_detail_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
