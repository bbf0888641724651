/*
 * Wraps an inflated view as a component view holder whose bind step leaves the view unchanged.
 */
package com.veltavo.plus.ui.components.factories

import android.view.View
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder

internal class NextUpInPlaylistViewHolder(
    view: View
) : ComponentViewHolder(view) {
    override fun bind(componentRenderer: ComponentRenderer) {
    }
}
