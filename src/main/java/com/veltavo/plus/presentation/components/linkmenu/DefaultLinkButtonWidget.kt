/*
 * Provides the standard link menu row: it inflates its layout into itself and exposes that
 * layout's title text and underline to the shared link button base class.
 */
package com.veltavo.plus.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.veltavo.plus.databinding.LinkButtonWidgetBinding

class DefaultLinkButtonWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinkButtonWidget<LinkButtonWidgetBinding>(context, attrs, defStyleAttr) {

    override val binding =
        LinkButtonWidgetBinding.inflate(inflater, this, true)
    override val titleView: TextView = binding.titleText
    override val itemUnderline: View = binding.itemUnderline
}
