/*
 * Shows a footer line of text in the link menu. It has no title view or underline, so it gives the
 * base class null for both. Display link items resolve their title with the context, and other
 * items use their plain title.
 */
package com.veltavo.plus.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.veltavo.plus.databinding.LinkFooterWidgetBinding
import com.veltavo.plus.domain.model.DisplayLinkItem
import com.veltavo.plus.domain.model.LinkItem
import com.veltavo.plus.domain.model.title

class VersionFooterWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinkButtonWidget<LinkFooterWidgetBinding>(context, attrs, defStyleAttr) {

    override val binding =
        LinkFooterWidgetBinding.inflate(inflater, this, true)
    override val titleView: TextView? = null
    override val itemUnderline: View? = null

    override fun bindTitle(model: LinkItem) {
        if (model is DisplayLinkItem) {
            binding.textView.text = model.resolveTitle(context)
        } else {
            binding.textView.text = model.title
        }
    }
}
