/*
 * Draws one language row: a selected item gets the full-strength title color and a visible check
 * mark, and an unselected one gets a dimmer color and a hidden mark.
 */
package com.veltavo.plus.presentation.components.language

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Language
import com.veltavo.plus.databinding.LanguageRowBinding
import com.veltavo.plus.presentation.models.UserLanguageListItem

class LanguageViewHolder(
    private val binding: LanguageRowBinding,
    private val clickListener: (Language) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UserLanguageListItem) {
        // Both branches set the color and the visibility, so a recycled row never keeps the
        // previous item's look.
        val titleColor = if (item.isSelected) R.color.neutral_10 else R.color.neutral_10_alpha70
        binding.languageTitle.setTextColor(ContextCompat.getColor(binding.root.context, titleColor))
        binding.languageTitle.text = item.language.name
        binding.languageSelected.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        // The listener is replaced on each bind, so a click reports the language of the row's
        // current item.
        binding.root.setOnClickListener {
            clickListener(item.language)
        }
    }
}
