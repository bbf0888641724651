/*
 * Binds a card layout's child views into typed fields so callers avoid repeated lookups. bind
 * searches under a given view for eight required children by ID, in a fixed order, and builds the
 * binding only when all are found. The first missing child ends the search with a
 * NullPointerException that names its ID. inflate adds the card layout's views under a caller's
 * non-null parent and then binds against that parent, so the parent becomes the binding's root.
 */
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

public final class EpgCardBinding implements ViewBinding {
    public final ImageView cardImage;
    public final CardLabelView cardLabel;
    public final TextView durationText;
    public final View root;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;

    public EpgCardBinding(View root, CardLabelView cardLabel, TextView titleText, ImageView cardImage, Guideline firstGuideline, Guideline secondGuideline, TextView subtitleText, TextView timeText, TextView durationText) {
        this.root = root;
        this.cardLabel = cardLabel;
        this.titleText = titleText;
        this.cardImage = cardImage;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.durationText = durationText;
    }

    public static EpgCardBinding bind(View view) {
        // id is reassigned before each lookup, so when a lookup fails it holds exactly the ID that
        // was not found, and the exception below reports it.
        int id = EpgIds.cardLabel;
        CardLabelView cardLabel = ViewBindings.findChildViewById(view, id);
        if (cardLabel != null) {
            id = EpgIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = EpgIds.cardImage;
                ImageView cardImage = ViewBindings.findChildViewById(view, id);
                if (cardImage != null) {
                    id = EpgIds.firstGuideline;
                    Guideline firstGuideline = ViewBindings.findChildViewById(view, id);
                    // Both guidelines must be present for bind to succeed.
                    if (firstGuideline != null) {
                        id = EpgIds.secondGuideline;
                        Guideline secondGuideline = ViewBindings.findChildViewById(view, id);
                        if (secondGuideline != null) {
                            id = EpgIds.subtitleText;
                            TextView subtitleText = ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = EpgIds.timeText;
                                TextView timeText = ViewBindings.findChildViewById(view, id);
                                if (timeText != null) {
                                    id = EpgIds.durationText;
                                    TextView durationText = ViewBindings.findChildViewById(view, id);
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
        // Reached only when some lookup returned null. getResourceName turns the int ID into its
        // resource name for the message, and itself throws if that ID has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static EpgCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent fails here with the message "parent", before any inflation happens.
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent, this two-argument inflate attaches the new views to parent. That
        // is why the binding is then built on parent itself rather than on a separate root view.
        inflater.inflate(EpgLayouts.epgCard, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
