/*
 * Base RecyclerView adapter for a row of selectable labels, where subclasses only supply the view
 * holders. Assigning itemsList diffs the old and new lists and dispatches the changes to this
 * adapter. A click reads the holder's current adapter position, tells itemClickListener which
 * label was chosen, and then calls updateSelection. updateSelection rebuilds the list with only
 * that index selected and assigns it back, which runs the diff again.
 */
package com.veltavo.plus.ui.components.views.tabbed.content

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.ui.components.models.LabelsModel
import com.veltavo.plus.ui.components.views.ItemSelectionListener
import kotlin.properties.Delegates

abstract class TabbedContentAdapter<VH : TabbedContentAdapter.ItemViewHolder>(
    initialItemClickListener: ItemSelectionListener<LabelsModel>? = null
) : RecyclerView.Adapter<VH>() {

    abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: LabelsModel)
    }

    /**
     * The observable callback runs after the new value is stored, so getItemCount already returns
     * the new size when the updates are dispatched; assigning an equal list produces no updates.
     */
    var itemsList: List<LabelsModel> by Delegates.observable(listOf()) { _, oldList, newList ->
        val diff = DiffUtil.calculateDiff(ItemsDiffCallback(oldList, newList))
        diff.dispatchUpdatesTo(this)
    }
    var itemClickListener: ItemSelectionListener<LabelsModel>? = initialItemClickListener

    private fun handleItemClick(position: Int, view: View) {
        itemClickListener?.onItemSelected(itemsList[position], position)
        // Selection is updated after the listener runs, so the listener still sees the list as it
        // was before the click.
        updateSelection(position)
    }

    override fun getItemCount() = itemsList.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(itemsList[position])
        // The position is read when the click happens, since a move can occur without rebinding.
        holder.itemView.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) handleItemClick(currentPosition, it)
        }
    }

    /**
     * For labels A, B and C with selectedIndex 1, the new list is A unselected, B selected and C
     * unselected, and only rows whose flag changed are reported as changed; an index outside the
     * list clears every selection.
     */
    fun updateSelection(selectedIndex: Int) {
        itemsList = itemsList.mapIndexed { index, label ->
            label.copy(isSelected = index == selectedIndex)
        }
    }

    private class ItemsDiffCallback(
        private val oldList: List<LabelsModel>,
        private val newList: List<LabelsModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Rows are matched by name alone, so two labels that share a name can be paired with each
         * other by the diff.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].name == newList[newItemPosition].name
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Full equality of the label, including isSelected, decides whether a matched row is
            // rebound.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
