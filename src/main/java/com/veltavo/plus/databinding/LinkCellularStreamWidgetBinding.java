/*
 * Binds a settings row: a ConstraintLayout root holding a SwitchCompat, an underline view and a
 * title text. inflate creates the row from R.layout.link_cellular_stream_widget, attaches it to
 * the parent when asked, and returns bind's result. bind requires all three children and otherwise
 * throws NullPointerException naming the absent ID.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class LinkCellularStreamWidgetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed SwitchCompat, so a view with this ID that is not a SwitchCompat or subclass fails the
     * cast in bind.
     */
    public final SwitchCompat cellularSwitch;
    /**
     * Plain View; any view type with this ID is accepted.
     */
    public final View itemUnderline;
    public final TextView titleText;

    public LinkCellularStreamWidgetBinding(ConstraintLayout rootView, SwitchCompat cellularSwitch, View itemUnderline, TextView titleText) {
        this.rootView = rootView;
        this.cellularSwitch = cellularSwitch;
        this.itemUnderline = itemUnderline;
        this.titleText = titleText;
    }

    /**
     * The lookups run in field order. The first null ends the chain, and the exception reports the
     * ID held in id at that moment. For example, if itemUnderline is missing, the exception names
     * itemUnderline and titleText is never looked up.
     */
    public static LinkCellularStreamWidgetBinding bind(View view) {
        int id = R.id.cellularSwitch;
        SwitchCompat cellularSwitch = ViewBindings.findChildViewById(view, R.id.cellularSwitch);
        if (cellularSwitch != null) {
            id = R.id.itemUnderline;
            View underline = ViewBindings.findChildViewById(view, R.id.itemUnderline);
            if (underline != null) {
                id = R.id.titleText;
                TextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
                if (titleText != null) {
                    // The root is cast last, so its type is only checked once all three children
                    // exist.
                    return new LinkCellularStreamWidgetBinding((ConstraintLayout) view, cellularSwitch, underline, titleText);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LinkCellularStreamWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the row's own root, not the parent, reaches
        // bind; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.link_cellular_stream_widget, parent, false);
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
