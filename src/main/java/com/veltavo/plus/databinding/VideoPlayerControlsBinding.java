/*
 * Binds a ConstraintLayout root that holds thirty required children by looking each one up in a
 * single fixed order. The children include image and text views, image buttons, two seek bars,
 * several nested layouts, a progress bar, a toolbar and tooltip views. bind nests each lookup
 * inside the previous success check, so the first child that cannot be found stops the search and
 * is named in the thrown NullPointerException. Once all thirty are found, the constructor receives
 * them with the root passed twice, and getRoot hands that root back. bind works on a view the
 * caller has already inflated.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

public final class VideoPlayerControlsBinding implements ViewBinding {
    /**
     * Holds the same ConstraintLayout instance that bind also passes as controlsContainer; getRoot
     * returns it.
     */
    public final ConstraintLayout rootView;
    /**
     * Typed as View, so whatever widget carries ad_background_image_view satisfies bind without a
     * narrower cast.
     */
    public final View adBackgroundImageView;
    /**
     * Set from the start_text lookup, the twenty-sixth of the thirty searches.
     */
    public final TextView startText;

    /**
     * Takes every child view that bind checked, but stores only rootView, adBackgroundImageView and
     * startText. The remaining arguments are accepted and ignored, so adding a field means
     * assigning it here as well.
     */
    public VideoPlayerControlsBinding(ConstraintLayout rootView, View adBackgroundImageView,
            RelativeLayout adContainer, ImageView adImageView, TextView adInProgressLabel,
            TextView adLabel, TextView adSkipButton, TextView adSkipText,
            ImageView backgroundImageView, ImageView backgroundPlaceHolderImageView, ImageView blurredBackgroundImageView,
            ImageButton button0, ImageButton button1, ImageButton button2, ImageButton button3,
            ImageButton buttonPlayPauseToggle, ConstraintLayout castButtons, CastSeekBar castSeekBar, ConstraintLayout controllers,
            TextView endText, ConstraintLayout controlsContainer, ImageView liveIndicatorDot,
            TextView liveIndicatorText, RelativeLayout liveIndicators, ProgressBar loadingIndicator, SeekBar seekBar,
            ConstraintLayout seekBarIndicators, TextView startText, TextView statusText, Toolbar toolbar,
            TextView tooltip, RelativeLayout tooltipContainer) {
        this.rootView = rootView;
        this.adBackgroundImageView = adBackgroundImageView;
        this.startText = startText;
    }

    /**
     * bind does not inflate or attach anything; it only searches the given view's descendants and
     * casts the view itself.
     */
    public static VideoPlayerControlsBinding bind(View view) {
        // id always holds the ID being looked up at that moment. When a lookup returns null, the
        // nesting unwinds and the exception below reports the resource name of exactly that ID.
        int id = R.id.ad_background_image_view;
        // This is the first lookup. If this child is missing, none of the other twenty-nine are
        // searched and the message names ad_background_image_view.
        View adBackgroundImageView = ViewBindings.findChildViewById(view, R.id.ad_background_image_view);
        if (adBackgroundImageView != null) {
            id = R.id.ad_container;
            // The result is cast to the declared type here, so a descendant with ad_container that
            // is not a RelativeLayout fails with ClassCastException rather than the missing-view
            // message. Null comes back only when no descendant carries the ID.
            RelativeLayout adContainer = ViewBindings.findChildViewById(view, R.id.ad_container);
            if (adContainer != null) {
                id = R.id.ad_image_view;
                ImageView adImageView = ViewBindings.findChildViewById(view, R.id.ad_image_view);
                if (adImageView != null) {
                    id = R.id.ad_in_progress_label;
                    // adInProgressLabel, adLabel, adSkipButton and adSkipText are all looked up as
                    // TextView, so the ad_skip_button ID only needs a TextView, not a Button
                    // subclass.
                    TextView adInProgressLabel = ViewBindings.findChildViewById(view, R.id.ad_in_progress_label);
                    if (adInProgressLabel != null) {
                        id = R.id.ad_label;
                        TextView adLabel = ViewBindings.findChildViewById(view, R.id.ad_label);
                        if (adLabel != null) {
                            id = R.id.ad_skip_button;
                            TextView adSkipButton = ViewBindings.findChildViewById(view, R.id.ad_skip_button);
                            if (adSkipButton != null) {
                                id = R.id.ad_skip_text;
                                TextView adSkipText = ViewBindings.findChildViewById(view, R.id.ad_skip_text);
                                if (adSkipText != null) {
                                    id = R.id.background_image_view;
                                    // Example: with all seven ad views present but
                                    // background_image_view absent, the eighth lookup returns
                                    // null. Neither the placeholder nor the blurred background
                                    // view is then searched.
                                    ImageView backgroundImageView = ViewBindings.findChildViewById(view, R.id.background_image_view);
                                    if (backgroundImageView != null) {
                                        id = R.id.background_place_holder_image_view;
                                        ImageView backgroundPlaceHolderImageView = ViewBindings.findChildViewById(view, R.id.background_place_holder_image_view);
                                        if (backgroundPlaceHolderImageView != null) {
                                            id = R.id.blurred_background_image_view;
                                            ImageView blurredBackgroundImageView = ViewBindings.findChildViewById(view, R.id.blurred_background_image_view);
                                            if (blurredBackgroundImageView != null) {
                                                // button_0 to button_3 are searched in numeric
                                                // order. If both button_1 and button_3 are missing,
                                                // only button_1 is reported.
                                                id = R.id.button_0;
                                                ImageButton button0 = ViewBindings.findChildViewById(view, R.id.button_0);
                                                if (button0 != null) {
                                                    id = R.id.button_1;
                                                    ImageButton button1 = ViewBindings.findChildViewById(view, R.id.button_1);
                                                    if (button1 != null) {
                                                        id = R.id.button_2;
                                                        ImageButton button2 = ViewBindings.findChildViewById(view, R.id.button_2);
                                                        if (button2 != null) {
                                                            id = R.id.button_3;
                                                            ImageButton button3 = ViewBindings.findChildViewById(view, R.id.button_3);
                                                            if (button3 != null) {
                                                                id = R.id.button_play_pause_toggle;
                                                                // This is the fifteenth search; a failure here means
                                                                // all four numbered buttons were already found.
                                                                ImageButton buttonPlayPauseToggle = ViewBindings.findChildViewById(view, R.id.button_play_pause_toggle);
                                                                if (buttonPlayPauseToggle != null) {
                                                                    id = R.id.cast_buttons;
                                                                    // cast_buttons and, below, controllers are
                                                                    // ConstraintLayout descendants of the root; they are
                                                                    // searched as children and are never treated as the
                                                                    // root.
                                                                    ConstraintLayout castButtons = ViewBindings.findChildViewById(view, R.id.cast_buttons);
                                                                    if (castButtons != null) {
                                                                        id = R.id.cast_seek_bar;
                                                                        // Any widget under cast_seek_bar that is not a
                                                                        // CastSeekBar fails with ClassCastException at this
                                                                        // assignment.
                                                                        CastSeekBar castSeekBar = ViewBindings.findChildViewById(view, R.id.cast_seek_bar);
                                                                        if (castSeekBar != null) {
                                                                            // controllers and, later, seek_bar_indicators are
                                                                            // the only IDs taken from the Cast framework's R
                                                                            // class instead of the app's. Both are still plain
                                                                            // resource ints, and getResourceName resolves them
                                                                            // for the error message the same way.
                                                                            id = com.google.android.gms.cast.framework.R.id.controllers;
                                                                            ConstraintLayout controllers = ViewBindings.findChildViewById(view, com.google.android.gms.cast.framework.R.id.controllers);
                                                                            if (controllers != null) {
                                                                                id = R.id.end_text;
                                                                                TextView endText = ViewBindings.findChildViewById(view, R.id.end_text);
                                                                                if (endText != null) {
                                                                                    // The root cast sits mid-chain, after nineteen
                                                                                    // successful lookups. If any of those fails, the
                                                                                    // NullPointerException comes first; only when they
                                                                                    // all succeed does a root that is not a
                                                                                    // ConstraintLayout raise ClassCastException here.
                                                                                    ConstraintLayout controlsContainer = (ConstraintLayout) view;
                                                                                    // The cast does not touch id, so a
                                                                                    // ClassCastException above carries no resource name.
                                                                                    // id moves on to live_indicator_dot only after the
                                                                                    // cast succeeds.
                                                                                    id = R.id.live_indicator_dot;
                                                                                    ImageView liveIndicatorDot = ViewBindings.findChildViewById(view, R.id.live_indicator_dot);
                                                                                    if (liveIndicatorDot != null) {
                                                                                        id = R.id.live_indicator_text;
                                                                                        TextView liveIndicatorText = ViewBindings.findChildViewById(view, R.id.live_indicator_text);
                                                                                        if (liveIndicatorText != null) {
                                                                                            id = R.id.live_indicators;
                                                                                            // Each lookup searches the whole subtree below the
                                                                                            // root, so a child is found whether it sits directly
                                                                                            // under the root or inside another container found
                                                                                            // here.
                                                                                            RelativeLayout liveIndicators = ViewBindings.findChildViewById(view, R.id.live_indicators);
                                                                                            if (liveIndicators != null) {
                                                                                                id = R.id.loading_indicator;
                                                                                                ProgressBar loadingIndicator = ViewBindings.findChildViewById(view, R.id.loading_indicator);
                                                                                                if (loadingIndicator != null) {
                                                                                                    id = R.id.seek_bar;
                                                                                                    // seek_bar is a platform SeekBar, separate from the
                                                                                                    // CastSeekBar found earlier under cast_seek_bar;
                                                                                                    // bind requires both.
                                                                                                    SeekBar seekBar = ViewBindings.findChildViewById(view, R.id.seek_bar);
                                                                                                    if (seekBar != null) {
                                                                                                        id = com.google.android.gms.cast.framework.R.id.seek_bar_indicators;
                                                                                                        ConstraintLayout seekBarIndicators = ViewBindings.findChildViewById(view, com.google.android.gms.cast.framework.R.id.seek_bar_indicators);
                                                                                                        if (seekBarIndicators != null) {
                                                                                                            id = R.id.start_text;
                                                                                                            TextView startText = ViewBindings.findChildViewById(view, R.id.start_text);
                                                                                                            if (startText != null) {
                                                                                                                id = R.id.status_text;
                                                                                                                // status_text follows start_text, so a layout
                                                                                                                // missing both reports start_text, the earlier of
                                                                                                                // the two.
                                                                                                                TextView statusText = ViewBindings.findChildViewById(view, R.id.status_text);
                                                                                                                if (statusText != null) {
                                                                                                                    id = R.id.toolbar;
                                                                                                                    // The lookup is typed as the androidx.appcompat
                                                                                                                    // Toolbar, so a platform android.widget.Toolbar with
                                                                                                                    // this ID would fail the cast.
                                                                                                                    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                                                                    if (toolbar != null) {
                                                                                                                        id = R.id.tooltip;
                                                                                                                        // tooltip and tooltip_container come last, so a
                                                                                                                        // layout lacking only these passes twenty-eight
                                                                                                                        // lookups before failing.
                                                                                                                        TextView tooltip = ViewBindings.findChildViewById(view, R.id.tooltip);
                                                                                                                        if (tooltip != null) {
                                                                                                                            id = R.id.tooltip_container;
                                                                                                                            // tooltip_container is the thirtieth and last
                                                                                                                            // lookup; reaching the return below means every
                                                                                                                            // required child was found.
                                                                                                                            RelativeLayout tooltipContainer = ViewBindings.findChildViewById(view, R.id.tooltip_container);
                                                                                                                            if (tooltipContainer != null) {
                                                                                                                                // Arguments must follow the constructor's parameter
                                                                                                                                // order. Many share a type, such as the TextViews
                                                                                                                                // and ImageButtons, so a swapped pair would still
                                                                                                                                // compile. controlsContainer appears twice, as
                                                                                                                                // rootView and again in its own slot.
                                                                                                                                return new VideoPlayerControlsBinding(controlsContainer, adBackgroundImageView, adContainer, adImageView, adInProgressLabel, adLabel, adSkipButton, adSkipText, backgroundImageView, backgroundPlaceHolderImageView, blurredBackgroundImageView, button0, button1, button2, button3, buttonPlayPauseToggle, castButtons, castSeekBar, controllers, endText, controlsContainer, liveIndicatorDot, liveIndicatorText, liveIndicators, loadingIndicator, seekBar, seekBarIndicators, startText, statusText, toolbar, tooltip, tooltipContainer);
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
        // Reached only when some lookup returned null. It throws NullPointerException, not a
        // checked exception, so callers get no compile-time warning. For example, if status_text
        // is absent, the message names status_text, because id was set just before that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same ConstraintLayout that bind cast from its input view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
