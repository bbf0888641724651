/*
 * Shows a list of user language items in a RecyclerView. Each row is inflated into a view holder
 * that shares the adapter's click callback, and binding hands the holder the item at that
 * position.
 */
package com.veltavo.plus.presentation.components.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.core.models.data.Language
import com.veltavo.plus.databinding.LanguageRowBinding
import com.veltavo.plus.presentation.models.UserLanguageListItem

class LanguageAdapter(private val clickListener: (Language) -> Unit) :
    RecyclerView.Adapter<LanguageViewHolder>() {

    private var items: List<UserLanguageListItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = LanguageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    fun setItems(value: List<UserLanguageListItem>) {
        this.items = value
        // The whole list is replaced, so every visible row is rebound rather than only the rows
        // that changed.
        notifyDataSetChanged()
    }
}
