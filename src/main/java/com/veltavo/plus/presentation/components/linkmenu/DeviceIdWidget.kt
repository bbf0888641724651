package com.veltavo.plus.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.veltavo.plus.databinding.LinkDeviceWidgetBinding
import com.veltavo.plus.domain.model.LinkItem
import com.veltavo.plus.domain.model.title

class DeviceIdWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinkButtonWidget<LinkDeviceWidgetBinding>(context, attrs, defStyleAttr) {

    override val binding = LinkDeviceWidgetBinding.inflate(inflater, this, true)
    /**
     * The device id text serves as the title view; the underline is a detached placeholder,
     * since this binding has no underline view.
     */
    override var titleView: TextView = binding.adDeviceId
    override var itemUnderline: View = View(context)

    /**
     * This binding has no title or underline view, so the device id
     * is set directly instead of calling the super implementation.
     */
    override fun bindTitle(model: LinkItem) {
        binding.adDeviceId.text = model.title
    }
}
