package com.veltavo.luna.templateengine

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The page list's holder of one component's view; [bind] shows the renderer's current items. */
abstract class ComponentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(componentRenderer: ComponentRenderer)
}
