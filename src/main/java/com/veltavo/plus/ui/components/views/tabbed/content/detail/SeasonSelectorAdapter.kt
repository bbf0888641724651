package com.veltavo.plus.ui.components.views.tabbed.content.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.databinding.SeasonsFilterBinding
import com.veltavo.plus.ui.components.models.LabelsModel
import com.veltavo.plus.ui.components.views.tabbed.content.TabbedContentAdapter

/**
 * Adapter determines how the labels will appear on the screen.
 */
class SeasonSelectorAdapter : TabbedContentAdapter<SeasonSelectorAdapter.LabelViewHolder>() {

    /**
     * View Holder determines the view on the screen.
     */
    class LabelViewHolder(val binding: SeasonsFilterBinding) : TabbedContentAdapter.ItemViewHolder(binding.root) {
        /**
         * Selection state is applied on every bind, because view holders are recycled and would
         * otherwise keep a stale highlight.
         */
        override fun bind(label: LabelsModel) {
            binding.seasonsFilterText.apply {
                isSelected = label.isSelected
                // The season name is inserted into a string resource template, so the label format
                // can vary by locale.
                text = context.getString(R.string.season_selector_label, label.name)
            }
        }
    }

    /**
     * Called when RecyclerView needs a new [LabelViewHolder] of the given type to represent
     * an item. Handled by Android.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        // attachToParent is false because the RecyclerView adds the view itself. Attaching it here
        // would add the view twice.
        val view = SeasonsFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LabelViewHolder(view)
    }
}
