/*
 * Base for link menu buttons. Subclasses supply an optional title view and underline view from
 * their binding. bindTitle fills the title according to the item kind: display items resolve their
 * title with the context, local items read a string resource from their type, and other items use
 * their plain title.
 */
package com.veltavo.plus.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.veltavo.plus.domain.model.DisplayLinkItem
import com.veltavo.plus.domain.model.LinkItem
import com.veltavo.plus.domain.model.LocalLinkItem
import com.veltavo.plus.domain.model.title
import com.veltavo.plus.ui.components.views.BindingFrameLayout

abstract class LinkButtonWidget<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingFrameLayout<LinkItem, VB>(context, attrs, defStyleAttr) {

    abstract val titleView: TextView?
    abstract val itemUnderline: View?

    open fun bindTitle(model: LinkItem) {
        titleView?.text = when (model) {
            is DisplayLinkItem -> model.resolveTitle(context)
            is LocalLinkItem -> context.getString(model.type.titleRes)
            else -> model.title
        }
    }
}
