package com.veltavo.plus.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.common.ui.main.components.interop.CardLabelView;
import com.veltavo.plus.epg.EpgIds;
import com.veltavo.plus.epg.EpgLayouts;

import java.util.Objects;

/**
 * Typed view references for a guide card; the two guidelines are required but not kept.
 */
public final class EpgCardBinding implements ViewBinding {
    public final ImageView cardImage;
    public final CardLabelView cardLabel;
    public final TextView durationText;
    public final View root;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;

    public EpgCardBinding(View view, CardLabelView cardLabelView, TextView textView, ImageView imageView, Guideline guideline, Guideline guideline2, TextView textView2, TextView textView3, TextView textView4) {
        this.root = view;
        this.cardLabel = cardLabelView;
        this.titleText = textView;
        this.cardImage = imageView;
        this.subtitleText = textView2;
        this.timeText = textView3;
        this.durationText = textView4;
    }

    /**
     * id tracks the current lookup so the thrown message names the first missing child.
     */
    public static EpgCardBinding bind(View view) {
        int id = EpgIds.cardLabel;
        CardLabelView cardLabel = (CardLabelView) ViewBindings.findChildViewById(view, id);
        if (cardLabel != null) {
            id = EpgIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = EpgIds.cardImage;
                ImageView cardImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (cardImage != null) {
                    id = EpgIds.firstGuideline;
                    Guideline firstGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (firstGuideline != null) {
                        id = EpgIds.secondGuideline;
                        Guideline secondGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (secondGuideline != null) {
                            id = EpgIds.subtitleText;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = EpgIds.timeText;
                                TextView timeText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (timeText != null) {
                                    id = EpgIds.durationText;
                                    TextView durationText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (durationText != null) {
                                        return new EpgCardBinding(view, cardLabel, titleText, cardImage, firstGuideline, secondGuideline, subtitleText, timeText, durationText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates straight into the parent and binds the parent, so the parent is the root and cannot
     * be null.
     */
    public static EpgCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Fails at once with "parent" rather than later inside the inflater.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(EpgLayouts.epgCard, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
