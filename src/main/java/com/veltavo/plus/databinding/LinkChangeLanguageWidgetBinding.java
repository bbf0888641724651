/*
 * Binds a language settings row: a ConstraintLayout root with a language text, an
 * AppCompatImageView and a title text. inflate creates it from
 * R.layout.link_change_language_widget and returns bind's result. bind requires all three
 * children, passes them to the constructor and throws NullPointerException for the first one
 * absent. The root and the two text views are exposed as fields.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class LinkChangeLanguageWidgetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView language;
    public final TextView titleText;

    /**
     * Parameter order matches the lookup order in bind. language and titleText are both TextViews,
     * so swapping them would still compile.
     */
    public LinkChangeLanguageWidgetBinding(ConstraintLayout rootView, TextView language, AppCompatImageView moreImage, TextView titleText) {
        this.rootView = rootView;
        this.language = language;
        this.titleText = titleText;
    }

    /**
     * Looks up language, then moreImage, then titleText. The first one missing ends the lookup,
     * and the exception reports that ID through id. For example, a layout without moreImage fails
     * with moreImage even though titleText is present.
     */
    public static LinkChangeLanguageWidgetBinding bind(View view) {
        int id = R.id.language;
        TextView language = ViewBindings.findChildViewById(view, R.id.language);
        if (language != null) {
            id = R.id.moreImage;
            // Typed AppCompatImageView, so the image with this ID must be that class or a subclass
            // for the assignment to succeed.
            AppCompatImageView moreImage = ViewBindings.findChildViewById(view, R.id.moreImage);
            if (moreImage != null) {
                id = R.id.titleText;
                TextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
                if (titleText != null) {
                    return new LinkChangeLanguageWidgetBinding((ConstraintLayout) view, language, moreImage, titleText);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LinkChangeLanguageWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the row root as the inflate result. Adding to the parent
        // happens only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.link_change_language_widget, parent, false);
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
