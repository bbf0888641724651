/*
 * Shows link items in a RecyclerView, inflating each row from a layout id that doubles as the view
 * type. Binding passes the item to the holder, hides the underline on the last row and sets a
 * click handler. A click calls the click listener first, then records an analytics click with the
 * item's text, current position and destination.
 */
package com.veltavo.plus.presentation.components.linkmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.common.extensions.sanitize
import com.veltavo.plus.domain.model.LinkItem
import com.veltavo.plus.domain.model.LocalLinkItem
import com.veltavo.plus.domain.model.title
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel

internal class LinkMenuAdapter(
    val clickListener: (LinkItem) -> Unit,
    val trackedViewModel: AnalyticsTrackingViewModel
) :
    ListAdapter<LinkItem, LinkItemViewHolder>(DIFF_CALLBACK) {

    private companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LinkItem>() {
            override fun areItemsTheSame(oldItem: LinkItem, newItem: LinkItem): Boolean {
                return when {
                    oldItem is LocalLinkItem && newItem is LocalLinkItem -> {
                        // LocalLinkItem is compared by its title resource id instead of the title string
                        oldItem.type.titleRes == newItem.type.titleRes
                    }
                    // A local item and a non-local item are never the same row, even with equal
                    // titles. Other items match by title alone, so two items that share a title
                    // count as one row and differ only in content.
                    oldItem is LocalLinkItem || newItem is LocalLinkItem -> false
                    else -> oldItem.title == newItem.title
                }
            }

            override fun areContentsTheSame(oldItem: LinkItem, newItem: LinkItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Local items take their layout from their type and all others from their own viewType.
        // onCreateViewHolder then inflates this value as a layout resource.
        return (item as? LocalLinkItem)?.type?.layoutId ?: item.viewType
    }

    private fun inflateWidget(parent: ViewGroup, viewType: Int): LinkButtonWidget<*> {
        // The layout's root view must be a LinkButtonWidget, or this cast throws.
        return LayoutInflater.from(parent.context).inflate(viewType, parent, false) as LinkButtonWidget<*>
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkItemViewHolder {
        val widget = inflateWidget(parent, viewType)
        return LinkItemViewHolder(widget)
    }

    override fun onBindViewHolder(holder: LinkItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The listener captures this item; the position is read when the click happens, since a
        // move can occur without rebinding.
        holder.itemView.setOnClickListener {
            val currentPosition = holder.adapterPosition
            // A holder that is no longer in the list reports NO_POSITION, and its click is
            // dropped.
            if (currentPosition != RecyclerView.NO_POSITION) onItemClick(item, holder, currentPosition, it)
        }
        holder.getItemUnderline()?.let {
            // Every row except the last shows the underline. With 3 items, positions 0 and 1 show
            // it and position 2 hides it.
            it.visibility = if (itemCount - 1 != position) View.VISIBLE else View.GONE
        }
    }

    private fun onItemClick(item: LinkItem, holder: LinkItemViewHolder, position: Int, view: View) {
        clickListener(item)

        // Local items resolve their string resource for tracking, and other items use their title,
        // or an empty string when it is null.
        val linkText = when (item) {
            is LocalLinkItem -> holder.itemView.context.resources.getString(item.type.titleRes)
            else -> item.title.orEmpty()
        }
        trackLinkClick(position, linkText, item.destination)
    }

    private fun trackLinkClick(position: Int, linkText: String, destination: String?) {
        trackedViewModel.trackClick(
            actionType = linkText,
            position = position,
            contentMajorType = linkText.sanitize(),
            contentMinorType = linkText,
            targetModuleName = destination
        )
    }
}
