/*
 * Focus handling over a RecyclerView: attach ties it to a list and lifecycle, setItems and
 * setFocusedId supply renderers and target id.
 */
package com.veltavo.luna.templateengine.focus;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavo.luna.templateengine.ComponentRenderer;

import java.util.List;

public interface FocusController {
    void attach(
        RecyclerView recyclerView,
        LifecycleOwner lifecycle
    );

    boolean hasFocus();

    void setFocusedId(String focusedId);

    void setItems(List<? extends ComponentRenderer> items);
}
