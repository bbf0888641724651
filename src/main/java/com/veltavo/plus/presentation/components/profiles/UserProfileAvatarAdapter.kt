/*
 * Lists avatar choices, inflating each row from the item's layout id, which also serves as the
 * view type, and casting the root to an avatar widget. Binding passes the data to the widget and
 * attaches a click handler that hands the bound item to the click listener.
 */
package com.veltavo.plus.presentation.components.profiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.veltavo.plus.domain.model.AvatarData

internal class UserProfileAvatarAdapter(val clickListener: (AvatarData) -> Unit) :
    ListAdapter<AvatarData, AvatarViewHolder>(DIFF_CALLBACK) {

    private companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AvatarData>() {
            // Two items are the same only when both id and image URL match. An avatar whose URL
            // changes is therefore treated as a removal plus an insertion, not as an update.
            override fun areItemsTheSame(oldItem: AvatarData, newItem: AvatarData): Boolean {
                return oldItem.id == newItem.id && oldItem.imageUrl == newItem.imageUrl
            }

            override fun areContentsTheSame(oldItem: AvatarData, newItem: AvatarData): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.layoutId
    }

    private fun inflateAvatarWidget(parent: ViewGroup, viewType: Int): UserProfileAvatarWidget {
        // The layout's root must be a UserProfileAvatarWidget, or this cast throws.
        return LayoutInflater.from(parent.context).inflate(viewType, parent, false) as UserProfileAvatarWidget
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val widget = inflateAvatarWidget(parent, viewType)
        return AvatarViewHolder(widget)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        holder.itemView.setOnClickListener { onItemClick(item, it) }
    }

    private fun onItemClick(item: AvatarData, view: View) {
        clickListener(item)
    }
}
