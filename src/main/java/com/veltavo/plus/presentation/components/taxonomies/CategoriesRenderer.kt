/*
 * Binds a categories component to its TaxonomyView and links the page list's scrolling to that
 * view. bind builds a TaxonomyModel from the renderer's taxonomies that have a page URL. Then, in
 * a task posted to the page recycler, it finds the TaxonomyView in the sticky layout, sets its
 * starting parallax and forwards later scroll events to it. A recycler hash kept in the companion
 * is shared by all renderers and skips a recycler with that hash.
 */
package com.veltavo.plus.presentation.components.taxonomies

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentWidgetBinder
import com.veltavo.luna.utils.StringUtils
import com.veltavo.luna.utils.ViewUtils
import com.veltavo.newCommons.activity.root

internal class CategoriesRenderer(
    private val categoriesWidget: TaxonomyView,
    private val context: Context
) : ComponentWidgetBinder(categoriesWidget) {
    override fun bind(componentRenderer: ComponentRenderer) {
        // Null taxonomies and those with a null or blank page URL are dropped; filterNotNull only
        // narrows the type.
        categoriesWidget.bindItem(
            TaxonomyModel(
                componentRenderer.items.map { it.taxonomy }
                    .filter { StringUtils.isNotNullOrBlank(it?.pageUrl) }
                    .filterNotNull(), componentRenderer.title
            )
        )
        (context as Activity).root.findViewById<RecyclerView>(R.id.pageRecycler)?.let { pageRecycler ->
            pageRecycler.post {
                // Skipping a recycler that has already been set up keeps repeated binds from
                // stacking duplicate decorations and scroll listeners.
                if (lastRecyclerHash == null || lastRecyclerHash != pageRecycler.hashCode()) {
                    val taxonomyView =
                        ViewUtils.findViewOfType(
                            (context as Activity).root.findViewById<ViewGroup>(R.id.stickyLayout),
                            TaxonomyView::class.java
                        )
                    taxonomyView?.updateParallax(pageRecycler.computeVerticalScrollOffset())
                    pageRecycler.addItemDecoration(itemDecoration)
                    pageRecycler.addOnScrollListener(
                        object : RecyclerView.OnScrollListener() {
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                // The first child's top and the total scroll offset drive the
                                // taxonomy view; with no children nothing is sent.
                                recyclerView.getChildAt(0)?.run {
                                    taxonomyView?.onVerticalScroll(
                                        top,
                                        recyclerView.computeVerticalScrollOffset()
                                    )
                                }
                            }
                        }
                    )
                    lastRecyclerHash = pageRecycler.hashCode()
                }
            }
        }
    }

    private val itemDecoration = CategoriesBarItemDecoration()

    private companion object {
        // Hash of the page recycler that already has the decoration and scroll listener attached
        var lastRecyclerHash: Int? = null
    }

    private class CategoriesBarItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * A negative top offset equal to the categories bar height pulls the first item up, and
         * only when position 0 is laid out and is a TaxonomyView.
         */
        override fun getItemOffsets(
            outRect: Rect,
            itemPosition: Int,
            parent: RecyclerView
        ) {
            // Pull the first item up by the height of the categories bar
            if (parent.layoutManager?.findViewByPosition(0)?.let { view ->
                    itemPosition == 0 && view is TaxonomyView
                } == true) {
                outRect.set(
                    0,
                    -parent.context.resources.getDimension(R.dimen.categories_bar_height).toInt(),
                    0,
                    0
                )
            }
        }
    }
}
