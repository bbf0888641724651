/*
 * Abstract base view for a tabbed section that holds a labels list and a video items list, each
 * driven by an adapter passed in at construction. Subclasses supply the two RecyclerViews, and
 * initialize attaches the adapters and starts two lifecycle-bound collectors. updateContent pushes
 * a TabbedContentModel into both adapters and keeps a local copy of the items. trackVisibleItems
 * uses that copy to report each on-screen row to the items adapter. Tracking runs when the scroll
 * listener reports idle and when a presentation event names this view.
 */
package com.veltavo.plus.ui.components.views.tabbed.content

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.utils.applyToVisibleItems
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.factories.tabbed.TabbedScrollListener
import com.veltavo.plus.ui.components.models.LabelsModel
import com.veltavo.plus.ui.components.views.BindingFrameLayout
import com.veltavo.plus.ui.components.views.ItemSelectionListener

abstract class TabbedContentView<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    labelsListener: ItemSelectionListener<LabelsModel>? = null,
    itemsListener: ItemSelectionListener<ListVideoModel>? = null,
    protected val labelsAdapter: TabbedContentAdapter<*>? = null,
    val itemsAdapter: TabbedItemsAdapter<*>? = null,
    val arguments: LunaComponent.Arguments
) : BindingFrameLayout<TabbedContentView.TabbedContentModel, VB>(context, attrs, defStyleAttr) {

    /**
     * This [TabbedScrollListener] is responsible for informing this View with the scroll state
     * allowing for an appropriate amount of tracking based on if items are visible to the user.
     */
    val pageScrollListener = TabbedScrollListener()

    /**
     * Either view may be null; every use goes through a safe call, so a subclass without one of
     * the lists simply skips it.
     */
    abstract val labelsRecyclerView: RecyclerView?
    abstract val itemsRecyclerView: RecyclerView?
    private var items: List<ListVideoModel> = listOf()

    private val lifecycle = arguments.lifecycle
    private val presentationFlow = arguments.presentationFlow

    /**
     * The constructor listeners replace whatever listener each adapter was built with, including
     * replacing it with null when none is given.
     */
    init {
        if (labelsAdapter != null) {
            labelsAdapter.itemClickListener = labelsListener
        }
        if (itemsAdapter != null) {
            itemsAdapter.itemClickListener = itemsListener
        }
    }

    open fun updateContent(model: TabbedContentModel) {
        // The isSelected flags are written in place on the model's own label objects before the
        // list is copied into a new ArrayList; with selectedIndex 2 only the third label is
        // selected, and an index outside the list leaves every label unselected.
        labelsAdapter?.let { adapter ->
            model.labels.forEachIndexed { index, label ->
                label.isSelected = index == model.selectedIndex
            }
            adapter.itemsList = ArrayList(model.labels)
        }
        items = model.items
        itemsAdapter?.submitList(items)
    }

    /**
     * Only holders whose layout position lies inside the local items list are reported, so a
     * position of -1 or one beyond the current list is skipped instead of indexing out of bounds.
     */
    fun trackVisibleItems(view: RecyclerView?) {
        view?.applyToVisibleItems { holder ->
            if (items.isNotEmpty() && holder.layoutPosition >= 0 && holder.layoutPosition < items.size) {
                itemsAdapter?.onItemVisible(
                    holder.itemView,
                    holder.layoutPosition,
                    items[holder.layoutPosition]
                )
            }
        }
    }

    /**
     * Attaches the adapters and launches two collectors that run only while the lifecycle is at
     * least started; each further call launches another pair.
     */
    fun initialize() {
        labelsRecyclerView?.adapter = labelsAdapter
        itemsRecyclerView?.adapter = itemsAdapter

        /**
         * This coroutine will collect the idle state of the page and then perform the visible
         * items tracking.
         */
        lifecycle.coroutineScope.launchWhenStarted {
            // Every idle emission runs tracking again, so onItemVisible is called again for rows
            // that stayed on screen.
            pageScrollListener.idleState.collect { isIdle ->
                if (isIdle) {
                    trackVisibleItems(itemsRecyclerView)
                }
            }
        }

        /**
         * This coroutine will collect the presentation events and perform the visible items
         * tracking when an event refers to this view.
         */
        val id = hashCode()
        // An event triggers tracking only when its view's hashCode equals the value this view's
        // hashCode returned when initialize ran.
        lifecycle.coroutineScope.launchWhenStarted {
            presentationFlow.collect {
                if (it.view.hashCode() == id) {
                    trackVisibleItems(itemsRecyclerView)
                }
            }
        }
    }

    /**
     * Plain class whose hand-written equals and hashCode cover all four properties, so two models
     * with equal title, labels, items and selectedIndex compare equal.
     */
    class TabbedContentModel(
        val title: String,
        val labels: List<LabelsModel>,
        val items: List<ListVideoModel>,
        val selectedIndex: Int
    ) {
        companion object {}

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TabbedContentModel) return false
            if (title != other.title) return false
            if (labels != other.labels) return false
            if (items != other.items) return false
            if (selectedIndex != other.selectedIndex) return false

            return true
        }

        /**
         * Folds the fields in declaration order with the multiplier 31, using the same fields as
         * equals so equal models hash alike.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + labels.hashCode()
            result = 31 * result + items.hashCode()
            result = 31 * result + selectedIndex
            return result
        }

        override fun toString(): String {
            return "TabbedContentComponentModel(title=$title, labels=$labels, items=$items" +
                ", selectedIndex=$selectedIndex)"
        }
    }
}
