/*
 * Shows the season labels in a ListAdapter that diffs the list by each label's index. Each row
 * shows the season name in a format string and takes its selected state from the model. A tap
 * reports the row's current adapter position, which the caller maps back to a season.
 */
package com.veltavo.plus.presentation.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.databinding.SeasonSelectorItemBinding
import com.veltavo.plus.ui.components.models.LabelsModel

/**
 * Lists the seasons of the season selector sheet; the selected season is shown selected, and a
 * tap hands the season's position to [onSeasonClicked].
 */
class SeasonAdapter(
    private val context: Context,
    private val onSeasonClicked: (Int) -> Unit,
) : ListAdapter<LabelsModel, SeasonAdapter.SeasonViewHolder>(SeasonDiffCallback) {

    class SeasonViewHolder(val binding: SeasonSelectorItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder =
        SeasonViewHolder(SeasonSelectorItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        val season = getItem(position)
        holder.binding.selectorLabel.apply {
            // The season name is filled into the label format, and isSelected drives the row's
            // selected look.
            text = context.getString(R.string.season_selector_label, season.name)
            isSelected = season.isSelected
        }
        holder.itemView.setOnClickListener {
            // The position is read at click time, not from the bound position, because diffs can
            // move a row without rebinding it. NO_POSITION, which a row gets while it is being
            // removed, is ignored.
            val clicked = holder.bindingAdapterPosition
            if (clicked != RecyclerView.NO_POSITION) onSeasonClicked(clicked)
        }
    }

    private object SeasonDiffCallback : DiffUtil.ItemCallback<LabelsModel>() {
        /**
         * Rows with the same index are treated as the same season. A changed name or selection
         * then rebinds that row in place, because areContentsTheSame uses equals.
         */
        override fun areItemsTheSame(oldItem: LabelsModel, newItem: LabelsModel) = oldItem.index == newItem.index

        override fun areContentsTheSame(oldItem: LabelsModel, newItem: LabelsModel) = oldItem == newItem
    }
}
