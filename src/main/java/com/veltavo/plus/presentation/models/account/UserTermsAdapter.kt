/*
 * Shows consent options in a RecyclerView through ListAdapter, which diffs each submitted list off
 * the main thread. Every holder gets the same click listener, so checkbox changes reach whoever
 * built the adapter.
 */
package com.veltavo.plus.presentation.models.account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.veltavo.plus.databinding.ConsentOptionRowBinding
import com.veltavo.plus.presentation.models.userterms.UserTermOptionListItem

class UserTermsAdapter(
    private val clickListener: (UserTermOptionListItem, Boolean) -> Unit
) : ListAdapter<UserTermOptionListItem, ConsentViewHolder>(diffCallback) {

    private companion object {
        /**
         * One shared callback instance, held in a companion object so the superclass constructor
         * call can use it.
         */
        val diffCallback = UserTermsDiffCallback()
    }

    class UserTermsDiffCallback : DiffUtil.ItemCallback<UserTermOptionListItem>() {
        /**
         * Identity here is full data-class equality, so an item whose checked flag flips counts as
         * a removed item plus an inserted one, not as a changed one.
         */
        override fun areItemsTheSame(
            oldItem: UserTermOptionListItem,
            newItem: UserTermOptionListItem
        ): Boolean = (oldItem == newItem)

        override fun areContentsTheSame(
            oldItem: UserTermOptionListItem,
            newItem: UserTermOptionListItem
        ): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsentViewHolder {
        val binding: ConsentOptionRowBinding = ConsentOptionRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ConsentViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(holder: ConsentViewHolder, position: Int) {
        // getItem reads from the list most recently applied by submitList.
        holder.bind(getItem(position))
    }
}
