package com.veltavo.luna.presentation.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.ComponentRenderer

/**
 * Spaces the page's components: each row but the last gets a gap below it; a component with no
 * items (a placeholder) gets none, so an empty section takes no room.
 */
class ComponentItemDecoration(private val components: List<ComponentRenderer>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val renderer = components.getOrNull(position) ?: return
        if (position < components.lastIndex && renderer.items.isNotEmpty()) {
            outRect.bottom = (GAP_DP * view.resources.displayMetrics.density).toInt()
        }
    }

    private companion object {
        const val GAP_DP = 8
    }
}
