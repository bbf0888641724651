/*
 * Draws a standard link row without its trailing image, using the same layout as the default link
 * widget. The base class sets the title, and then the more image is hidden.
 */
package com.veltavo.plus.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.veltavo.plus.databinding.LinkButtonWidgetBinding
import com.veltavo.plus.domain.model.LinkItem

class LinkWithNoCaretWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinkButtonWidget<LinkButtonWidgetBinding>(context, attrs, defStyleAttr) {

    override val binding =
        LinkButtonWidgetBinding.inflate(inflater, this, true)
    override val titleView: TextView = binding.titleText
    override val itemUnderline: View = binding.itemUnderline

    override fun bindTitle(model: LinkItem) {
        super.bindTitle(model)
        // The image is hidden on every bind, and GONE means it takes up no space in the row.
        binding.moreImage.visibility = View.GONE
    }
}
