package com.veltavo.luna.presentation.stickyheader

import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent

/** A component whose params say "sticky=true" stays at the top of its page once scrolled past. */
val ComponentRenderer.isStickyHeader: Boolean
    get() = isStickyRow || component.params?.get("sticky")?.toBoolean() == true

/**
 * The page's renderers as the list shows them: a sticky header comes before the other renderers
 * of its component, so it is the component's first row.
 */
fun prepareStickyHeaders(components: List<ComponentRenderer>): List<ComponentRenderer> =
    components.groupBy { it.component }.values.flatMap { group ->
        group.filter { it.isStickyHeader } + group.filterNot { it.isStickyHeader }
    }

/**
 * Tracks the page's sticky header: the last sticky row scrolled past the top of [recyclerView].
 * [arguments] are those the page's rows are built with.
 */
class StickyHeaderHelper(
    private val recyclerView: RecyclerView,
    private val arguments: LunaComponent.Arguments,
) {
    private var stickyPositions: List<Int> = emptyList()

    /** The position of the sticky row pinned at the top; null when none is scrolled past. */
    var pinnedPosition: Int? = null
        private set

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updatePinned()
        }
    }

    init {
        recyclerView.addOnScrollListener(scrollListener)
    }

    /** The page's components changed: [prepared] is the list the page shows. */
    fun update(components: List<ComponentRenderer>, prepared: List<ComponentRenderer>) {
        stickyPositions = prepared.mapIndexedNotNull { index, renderer -> index.takeIf { renderer.isStickyHeader } }
        updatePinned()
    }

    /** A row showed its data; the pinned header may have moved. */
    fun onComponentRendered(component: ComponentRenderer, id: Int?) {
        if (component.isStickyHeader) updatePinned()
    }

    fun reset() {
        pinnedPosition = null
    }

    private fun updatePinned() {
        val first = recyclerView.getChildAt(0)?.let(recyclerView::getChildAdapterPosition) ?: RecyclerView.NO_POSITION
        pinnedPosition = stickyPositions.lastOrNull { first != RecyclerView.NO_POSITION && it < first }
    }
}
