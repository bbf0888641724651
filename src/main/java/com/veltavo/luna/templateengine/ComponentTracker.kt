package com.veltavo.luna.templateengine

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.adapter.PageComponentAdapter

/**
 * Follows which of the page's components have been on screen: each row at least half visible
 * after a scroll or a layout counts its component as seen, once.
 */
class ComponentTracker {
    private val seen = linkedSetOf<String>()
    private var recyclerView: RecyclerView? = null

    /** The ids of the components seen so far, in the order they were first seen. */
    val seenComponentIds: Set<String> get() = seen

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = track(recyclerView)
    }

    /** Tracks [recyclerView] until [lifecycleOwner] is destroyed; a list tracked before is let go. */
    fun attach(recyclerView: RecyclerView, lifecycleOwner: LifecycleOwner) {
        detach()
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = detach()
        })
    }

    fun detach() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
    }

    fun reset() = seen.clear()

    private fun track(recyclerView: RecyclerView) {
        val adapter = recyclerView.adapter as? PageComponentAdapter ?: return
        com.veltavo.luna.utils.ViewUtils.forEachVisibleViewHolder(recyclerView) { holder ->
            adapter.getComponent(holder.bindingAdapterPosition)?.let { seen.add(it.componentId) }
        }
    }
}
