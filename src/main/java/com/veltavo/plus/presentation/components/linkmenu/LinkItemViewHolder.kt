package com.veltavo.plus.presentation.components.linkmenu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.domain.model.LinkItem

/**
 * Holder class for the link menu widgets. This extends the [RecyclerView.ViewHolder]
 * and only accepts widgets that extend the LinkButtonWidget
 *
 * @param view the widget to bind to this ViewHolder
 */
class LinkItemViewHolder(val view: LinkButtonWidget<*>) : RecyclerView.ViewHolder(view) {

    /**
     * Read once at construction, so widgets whose itemUnderline is lateinit and unset fail when
     * the holder is created.
     */
    private val itemUnderline: View? = view.itemUnderline

    fun bind(item: LinkItem) {
        view.bindTitle(item)
    }

    fun getItemUnderline(): View? {
        return itemUnderline
    }
}
