/*
 * Renders a change-language link row: the base class sets the title, and a ChangeLanguageItem also
 * fills in the current language text.
 */
package com.veltavo.plus.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.veltavo.plus.databinding.LinkChangeLanguageWidgetBinding
import com.veltavo.plus.domain.model.ChangeLanguageItem
import com.veltavo.plus.domain.model.LinkItem

class LinkChangeLanguageWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :LinkButtonWidget<LinkChangeLanguageWidgetBinding>(context, attrs, defStyleAttr) {

    override val binding = LinkChangeLanguageWidgetBinding.inflate(inflater, this, true)
    override val titleView: TextView = binding.titleText
    /**
     * This row has no underline in its layout, so a detached placeholder view is used.
     */
    override var itemUnderline: View = View(context)
    override fun bindTitle(model: LinkItem) {
        super.bindTitle(model)
        (model as? ChangeLanguageItem)?.let {
            binding.language.text = it.language
        }
    }
}
