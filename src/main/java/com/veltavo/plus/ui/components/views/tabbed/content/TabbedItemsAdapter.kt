/*
 * ListAdapter base for the video items in a tabbed section. Submitted lists are diffed off the
 * main thread by ITEM_CALLBACK, which pairs rows by id and rebinds them when the models differ by
 * equals. Subclasses supply the holders and onItemVisible, which TabbedContentView calls for rows
 * on screen. Clicks are resolved at click time and go either to the clicked widget or to
 * itemClickListener.
 */
package com.veltavo.plus.ui.components.views.tabbed.content

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.views.ItemSelectionListener
import com.veltavo.plus.ui.components.views.tabbed.content.detail.TabbedContentDetailWidget

abstract class TabbedItemsAdapter<VH : TabbedItemsAdapter.TabbedItemViewHolder>(
    initialItemClickListener: ItemSelectionListener<ListVideoModel>? = null
) : ListAdapter<ListVideoModel, VH>(ITEM_CALLBACK) {

    private companion object {
        /**
         * Rows with the same id count as one item that moved or changed, while a changed id counts
         * as a removal plus an insertion.
         */
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<ListVideoModel>() {
            override fun areItemsTheSame(
                oldItem: ListVideoModel,
                newItem: ListVideoModel
            ) : Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ListVideoModel,
                newItem: ListVideoModel
            ) : Boolean = oldItem == newItem
        }
    }

    abstract class TabbedItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        abstract fun bind(item: ListVideoModel)
    }

    var itemClickListener: ItemSelectionListener<ListVideoModel>? = initialItemClickListener

    /**
     * When the clicked row view is itself a TabbedContentDetailWidget, the position goes to the
     * widget through setPlaylistIndex and the listener is not called; for any other view,
     * itemClickListener receives the item at that position.
     */
    private fun onItemClicked(position: Int, view: View) {
        if (view is TabbedContentDetailWidget) {
            view.setPlaylistIndex(position)
        } else {
            itemClickListener?.onItemSelected(getItem(position), position)
        }
    }

    /**
     * Each subclass decides what reporting a visible row means; the position given is the holder's
     * layout position.
     */
    abstract fun onItemVisible(view: View, position: Int, item: ListVideoModel)

    /**
     * The position passed to the click handler is read from the holder at click time, so a list
     * update that moves rows without rebinding still reports the current index.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        holder.itemView.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) onItemClicked(currentPosition, it)
        }
    }
}
