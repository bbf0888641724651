/*
 * Holds one TextView per category row in a RecyclerView. bindCategory shows the category name and
 * sets the view's selected state, so selection-dependent styling can apply.
 */
package com.veltavo.plus.presentation.components.taxonomies

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.core.models.data.SeasonModel

internal class TaxonomyViewHolder(
    val textView: TextView,
    val parent: ViewGroup
) :
    RecyclerView.ViewHolder(textView) {

    fun bindCategory(bindData: SeasonModel, selected: Boolean) {
        textView.text = bindData.name
        textView.isSelected = selected
    }
}
